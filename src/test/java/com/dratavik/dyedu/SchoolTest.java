package com.dratavik.dyedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dratavik.dyedu.ui.activity.CreateAccountActivity;
import com.dratavik.dyedu.ui.activity.CreateStudentAccountActivity;
import com.dratavik.dyedu.ui.activity.ScheduleActivity;
import com.dratavik.dyedu.ui.activity.StudentListActivity;
import com.dratavik.dyedu.ui.activity.TeacherListActivity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryListActivity;
import com.dratavik.dyedu.view.SetClassTimeDialog;

import org.junit.Test;

import java.util.Map;

import standin.api.ApiState;

public class SchoolTest extends AppTestBase {

    private android.app.Activity fromHome(int entry) {
        signIn("13800000000");
        ThemeCategoryListActivity home = start(ThemeCategoryListActivity.class);
        click(row(home.findViewById(R.id.rvBottom), entry));
        return follow(home);
    }

    private static int rows(android.app.Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void teachersAreListedCountedAndAddedAtTheServer() {
        TeacherListActivity teachers = (TeacherListActivity) fromHome(0);
        waitFor("teachers", () -> "共2位老师".equals(text(teachers, R.id.tvNum)));
        assertEquals(2, rows(teachers));

        click(teachers, R.id.ivTop01);
        CreateAccountActivity create = (CreateAccountActivity) follow(teachers);
        assertEquals("t1_", text(create, R.id.tvPrefix));
        type(create, R.id.et01, "chen");
        type(create, R.id.et03, "13800000013");
        type(create, R.id.et04, "teach1");
        click(create, R.id.btSure);
        assertEquals("请输入姓名", lastToast());
        type(create, R.id.et02, "陈老师");
        type(create, R.id.et07, "科学");
        click(create, R.id.btSure);
        waitForToast("创建成功");
        assertTrue(create.isFinishing());
        assertEquals("teach1", api.password("13800000013"));

        comeBackTo(teachers);
        waitFor("three teachers", () -> "共3位老师".equals(text(teachers, R.id.tvNum)));
        assertEquals("t1_chen", api.teachers.get(2).get("account").getAsString());
    }

    @Test
    public void studentsAreAddedChosenAllAndDeleted() {
        StudentListActivity students = (StudentListActivity) fromHome(1);
        waitFor("students", () -> rows(students) == 3);
        click(students, R.id.iv02);
        assertEquals("请选择学生", lastToast());

        click(students, R.id.iv01);
        CreateStudentAccountActivity create = (CreateStudentAccountActivity) follow(students);
        type(create, R.id.et01, "小丽");
        type(create, R.id.et02, "S004");
        click(create, R.id.btSure);
        assertEquals("请输入班级", lastToast());
        type(create, R.id.et05, "二班");
        click(create, R.id.btSure);
        waitForToast("添加成功");
        comeBackTo(students);
        waitFor("four students", () -> rows(students) == 4);

        clickRow(students.findViewById(R.id.recyclerView), 0);
        click(students, R.id.iv02);
        waitForToast("删除成功");
        waitFor("three left", () -> rows(students) == 3);
        assertEquals("小红", api.students.get(0).get("name").getAsString());

        click(students, R.id.layoutChooseAll);
        click(students, R.id.iv02);
        waitFor("none left", () -> rows(students) == 0);
        assertTrue(api.students.isEmpty());
    }

    @Test
    public void aClassTimeSetInItsDialogShowsInTheScheduleAndAtTheServer() {
        ApiState.User user = api.user("13800000000");
        ScheduleActivity schedule = (ScheduleActivity) fromHome(2);
        RecyclerView week = schedule.findViewById(R.id.recyclerView);
        waitFor("week", () -> week.getAdapter().getItemCount() == 7);
        assertEquals("王老师", text(schedule, R.id.nickname));
        assertEquals("本周共0节课", text(schedule, R.id.tv01));

        click(row(week, 2));
        SetClassTimeDialog dialog = showing(SetClassTimeDialog.class);
        assertNotNull(dialog);
        assertEquals("周三", ((TextView) dialog.findViewById(R.id.tvWeek)).getText().toString());
        click(dialog.findViewById(R.id.tvSure));
        assertEquals("请输入课程名称", lastToast());
        ((NumberPicker) dialog.findViewById(R.id.npTime)).setValue(3);
        ((TextView) dialog.findViewById(R.id.etTag)).setText("绘本阅读");
        click(dialog.findViewById(R.id.tvSure));
        waitForToast("设置成功");
        assertFalse(dialog.isShowing());
        assertEquals(Map.of(3, Map.of(3, "绘本阅读")), api.schedule(user));
        waitFor("schedule shows it", () -> "本周共1节课".equals(text(schedule, R.id.tv01)));
        assertEquals("周三  第3节 绘本阅读", ((TextView) row(week, 2)).getText().toString());
    }
}
