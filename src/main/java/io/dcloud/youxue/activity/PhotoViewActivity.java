/*
 * Shows a swipeable pager of images whose addresses arrive in the starting Intent, opening at a
 * given index and showing "n/total" in the toolbar. onCreate inflates the layout and then calls
 * initView and initData. initView finds the pager, counter and back button. initData reads the
 * "currentPosition", "list" and "type" extras, builds a MyShowImageAdapter and keeps the counter
 * in step with page changes.
 */
package io.dcloud.youxue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.MyShowImageAdapter;
import io.dcloud.youxue.adapter.PhotoViewPager;

import java.util.List;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * 日志标签
     */
    public static final String TAG = "PhotoViewActivity";

    /**
     * 需要展示的图片地址
     */
    private List<String> Urls;

    /**
     * 当前展示的图片索引
     */
    private int currentPosition;

    /**
     * 图片展示 ViewPager
     */
    private PhotoViewPager mViewPager;

    /**
     * 页码显示
     */
    private TextView mTvPageCounter;

    /**
     * Viewpager适配器
     */
    private MyShowImageAdapter adapter;
    private RelativeLayout im_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);

        // initView has to run first because initData writes to the pager and counter it finds.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mViewPager = findViewById(R.id.view_pager_photo);
        im_back=findViewById(R.id.im_back);
        mTvPageCounter=findViewById(R.id.toolbar_titles);
        im_back.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, so the first image is shown.
        currentPosition = intent.getIntExtra("currentPosition", 0);
        Urls = intent.getStringArrayListExtra("list");
        // type defaults to 0 and is used only by the adapter.
        int type = intent.getIntExtra("type", 0);

        adapter = new MyShowImageAdapter(Urls, this, type);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(currentPosition, false);
        if (Urls != null) {
            // Positions count from 0, so position 2 in a list of 5 shows "3/5"; a null list leaves
            // the counter text as the layout set it.
            mTvPageCounter.setText((currentPosition + 1) + "/" + Urls.size());
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the stored index in step with swipes, so swiping to page 0 of 5 shows
                // "1/5".
                currentPosition =position;
                mTvPageCounter.setText((currentPosition + 1) + "/" + Urls.size());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so the other views never reach
        // this switch.
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
        }
    }
}
