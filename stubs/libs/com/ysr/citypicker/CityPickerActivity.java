/*
 * Stand-in for com.ysr.citypicker.CityPickerActivity, an unpublished fork of a city picker: no
 * registry serves this package name. It lists a fixed set of cities and returns the tapped one
 * in the "picked_city" extra with RESULT_OK.
 */
package com.ysr.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CityPickerActivity extends Activity {

    public static final String KEY_PICKED_CITY = "picked_city";

    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "天津", "重庆", "杭州", "南京",
            "苏州", "武汉", "成都", "西安", "长沙", "郑州", "青岛", "厦门", "合肥", "济南"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(KEY_PICKED_CITY, CITIES[position]);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(listView);
    }
}
