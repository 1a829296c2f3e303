/*
 * Stand-in for com.bokecc.dwlivedemo.activity.LivePlayActivity (the live-video vendor's demo
 * player screen), which no registry serves. The live stream itself is not rebuilt: this plain
 * screen shows the class it was opened for (extras class_type, name, class_url) and the room and
 * viewer of the login DWLive admitted. Its views are built in code.
 */
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class LivePlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        RoomInfo room = DWLive.getInstance().getRoomInfo();
        Viewer viewer = DWLive.getInstance().getViewer();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(textOf(intent.getStringExtra("class_type")));
        root.addView(title);
        addLine(root, "讲师：" + textOf(intent.getStringExtra("name")));
        addLine(root, "直播间：" + (room == null ? "" : textOf(room.getId())));
        addLine(root, "观看者：" + (viewer == null ? "" : textOf(viewer.getName())));
        addLine(root, textOf(intent.getStringExtra("class_url")));

        Button exit = new Button(this);
        exit.setText("退出直播间");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(exit);
        setContentView(root);
    }

    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setPadding(0, 8, 0, 8);
        root.addView(line);
    }

    private static String textOf(String s) {
        return s == null ? "" : s;
    }
}
