/*
 * Binds CourseThemeActivity's views to its fields and wires their click listeners, and unbind
 * undoes both. The constructor first lets the base binding bind its own views. It then looks up
 * each view by id under the given root, casts it and stores it on the activity. Clickable views
 * are also kept in fields here so their listeners can be removed later. Every listener forwards to
 * onViewClicked or onAddClicked on the same activity. unbind may run only once: it clears this
 * class's fields and listeners, then hands over to the base class.
 */
package com.dratavik.dyedu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity_ViewBinding;
import com.joooonho.SelectableRoundedImageView;

public class CourseThemeActivity_ViewBinding extends BaseTitleHeadListActivity_ViewBinding
{
    /**
     * Checked by unbind to tell whether it has already run; it is null after the first unbind.
     */
    private CourseThemeActivity target;
    /**
     * This field and the View fields after it hold each view that gets a listener here, so unbind
     * can detach it; views that are only stored on the activity are not kept.
     */
    private View                layoutChooseAllView;
    private View                btBuyView;
    private View                btBuyVipView;
    private View                layoutChooseAll2View;
    private View                tvReduceView;
    private View                tvAddView;
    private View                btShopCarView;
    private View                btAddView;

    /**
     * Uses the activity window's decor view as the root, so every id below is looked up across the
     * whole window.
     */
    public CourseThemeActivity_ViewBinding(CourseThemeActivity target)
    {
        this(target, target.getWindow()
                           .getDecorView());
    }

    public CourseThemeActivity_ViewBinding(final CourseThemeActivity target, View source)
    {
        // The base binding runs first, so its views are bound before any lookup here.
        super(target, source);
        this.target = target;
        // A required lookup throws, naming the quoted description, if the id is missing under
        // source or the view is not of the stated class.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", SelectableRoundedImageView.class);
        target.tvHeader01 = Utils.findRequiredViewAsType(source, R.id.tvHeader01, "field 'tvHeader01'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        target.keywords = Utils.findRequiredViewAsType(source, R.id.keywords, "field 'keywords'", TextView.class);
        target.layoutVip01 = Utils.findRequiredViewAsType(source, R.id.layoutVip01, "field 'layoutVip01'", LinearLayout.class);
        target.layoutNoVip01 = Utils.findRequiredViewAsType(source, R.id.layoutNoVip01, "field 'layoutNoVip01'", LinearLayout.class);
        // Bound without a type check, so this field only needs to accept a plain View.
        target.layoutVip02 = Utils.findRequiredView(source, R.id.layoutVip02, "field 'layoutVip02'");
        target.layoutNoVip02 = Utils.findRequiredViewAsType(source, R.id.layoutNoVip02, "field 'layoutNoVip02'", LinearLayout.class);
        target.etInputNum = Utils.findRequiredViewAsType(source, R.id.etInputNum, "field 'etInputNum'", EditText.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.ivChooseAll = Utils.findRequiredViewAsType(source, R.id.ivChooseAll, "field 'ivChooseAll'", ImageView.class);
        View view;
        // For a view that is both stored and clickable, the view is found once, cast for the
        // activity's field, and the raw reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.layoutChooseAll, "field 'layoutChooseAll' and method 'onViewClicked'");
        target.layoutChooseAll = Utils.castView(view, R.id.layoutChooseAll, "field 'layoutChooseAll'", LinearLayout.class);
        layoutChooseAllView = view;
        // The debouncing listener ignores clicks that arrive before its re-enable step has run on
        // the main thread, so rapid repeat taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // The clicked view is passed on because several views share onViewClicked, and it
                // must tell them apart by that view.
                target.onViewClicked(v);
            }
        });
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btBuy, "field 'btBuy' and method 'onViewClicked'");
        target.btBuy = Utils.castView(view, R.id.btBuy, "field 'btBuy'", Button.class);
        btBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btBuyVip, "field 'btBuyVip' and method 'onViewClicked'");
        target.btBuyVip = Utils.castView(view, R.id.btBuyVip, "field 'btBuyVip'", Button.class);
        btBuyVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // btBuyTheme is stored but given no listener here, so its clicks are not routed through
        // this binding.
        target.btBuyTheme = Utils.findRequiredViewAsType(source, R.id.btBuyTheme, "field 'btBuyTheme'", Button.class);
        target.ivChooseAll2 = Utils.findRequiredViewAsType(source, R.id.ivChooseAll2, "field 'ivChooseAll2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layoutChooseAll2, "field 'layoutChooseAll2' and method 'onViewClicked'");
        target.layoutChooseAll2 = Utils.castView(view, R.id.layoutChooseAll2, "field 'layoutChooseAll2'", LinearLayout.class);
        layoutChooseAll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // Plain lookups like this one only fill fields; they attach nothing for unbind to detach.
        target.layoutChooseCourseBar = Utils.findRequiredViewAsType(source, R.id.layoutChooseCourseBar, "field 'layoutChooseCourseBar'", LinearLayout.class);
        target.layoutMain01 = Utils.findRequiredViewAsType(source, R.id.layoutMain01, "field 'layoutMain01'", LinearLayout.class);
        target.layoutMain02 = Utils.findRequiredViewAsType(source, R.id.layoutMain02, "field 'layoutMain02'", LinearLayout.class);
        // tvReduce and tvAdd are wired but not stored on the activity, and both reach
        // onAddClicked, which must tell them apart by the passed view.
        view = Utils.findRequiredView(source, R.id.tvReduce, "method 'onAddClicked'");
        tvReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onAddClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onAddClicked'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onAddClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btShopCar, "method 'onViewClicked'");
        btShopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Unlike the other listeners, this one calls the no-argument onViewClicked, so
                // btShopCar's clicks do not go through the overload that takes a view.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btAdd, "method 'onViewClicked'");
        btAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copied to a local before this.target is cleared, so the field resets below still reach
        // the activity.
        CourseThemeActivity target = this.target;
        if (target == null)
        {
            // A second call ends here, because the first call nulled this.target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivHead = null;
        target.tvHeader01 = null;
        target.title = null;
        target.intro = null;
        target.keywords = null;
        target.layoutVip01 = null;
        target.layoutNoVip01 = null;
        target.layoutVip02 = null;
        target.layoutNoVip02 = null;
        target.etInputNum = null;
        target.total = null;
        target.price = null;
        target.ivChooseAll = null;
        target.layoutChooseAll = null;
        target.tvAllPrice = null;
        target.btBuy = null;
        target.tvVip = null;
        target.btBuyVip = null;
        target.btBuyTheme = null;
        target.ivChooseAll2 = null;
        target.layoutChooseAll2 = null;
        target.layoutChooseCourseBar = null;
        target.layoutMain01 = null;
        target.layoutMain02 = null;
        // Removing each listener drops the anonymous class that captured target, so the view no
        // longer keeps the activity reachable.
        layoutChooseAllView.setOnClickListener(null);
        layoutChooseAllView = null;
        btBuyView.setOnClickListener(null);
        btBuyView = null;
        btBuyVipView.setOnClickListener(null);
        btBuyVipView = null;
        layoutChooseAll2View.setOnClickListener(null);
        layoutChooseAll2View = null;
        tvReduceView.setOnClickListener(null);
        tvReduceView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        btShopCarView.setOnClickListener(null);
        btShopCarView = null;
        btAddView.setOnClickListener(null);
        btAddView = null;
        // The base class clears its own fields last, after this class's state is gone.
        super.unbind();
    }
}
