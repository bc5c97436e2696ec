/*
 * Builds a plain ListView of the saved records in onCreate, one row per record, and on a tap opens
 * MarqueeShowActivity with that record's tipID. Records are read once, so playbacks saved later
 * appear only when this screen is created again.
 */
package com.cyvidor.xycledtip.LED;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvidor.xycledtip.Bean.TipBean;
import com.cyvidor.xycledtip.Bean.TipBeanSqlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved playbacks, newest first; a tap plays that one again.
 */
public class LEDHistoryListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<TipBean> tipList = TipBeanSqlUtil.getInstance().searchAll();
        List<String> rows = new ArrayList<>();
        // Rows follow tipList's order, so a list position is also an index into tipList.
        for (TipBean tip : tipList) {
            // Each row shows the text, then the saved time on a second line.
            rows.add(tip.getText() + "\n" + tip.getTime());
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LEDHistoryListActivity.this, MarqueeShowActivity.class);
                intent.putExtra("tipID", tipList.get(position).getTipID());
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
