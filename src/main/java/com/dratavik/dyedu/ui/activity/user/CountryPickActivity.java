package com.dratavik.dyedu.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;
import com.sahooz.library.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家或地区，结果以 "country" 返回 Country 的 JSON
 */
public class CountryPickActivity extends BaseTitleActivity {

    private ListView lvCountry;

    @Override
    public int setLayoutId() {
        return R.layout.activity_country_pick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择国家和地区");
        lvCountry = findViewById(R.id.lvCountry);
        // Final so the click listener can read it. Its order matches labels, so a list position
        // indexes it directly.
        final List<Country> countries = Country.getAll(this);
        List<String> labels = new ArrayList<>();
        for (Country country : countries) {
            // Code 86 gives a label ending in "  +86", with two spaces before the plus sign.
            labels.add(country.name + "  +" + country.code);
        }
        lvCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller reads this JSON back with Country.fromJson. Leaving with back sets no
                // result, so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("country", countries.get(position).toJson()));
                finish();
            }
        });
    }
}
