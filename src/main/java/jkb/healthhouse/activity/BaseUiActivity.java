/*
 * Base activity that puts a shared title bar above each screen's own layout. onCreate replaces the
 * window content with a vertical container holding the inflated title bar, then finds the bar's
 * views and lets subclasses configure them. The setContentView overrides add the subclass layout
 * below the title bar instead of replacing it, so subclasses must call them only after
 * super.onCreate has built the container.
 */
package jkb.healthhouse.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jkb.healthhouse.R;

public abstract class BaseUiActivity extends BaseActivity {

    protected TextView titleView;
    protected TextView rightText;
    protected ImageView rightIcon;
    protected View backButton;
    protected LinearLayout contentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initViews looks up the title bar views, which exist only after
        // setupTitleBar has inflated them.
        setupTitleBar();
        initViews();
    }

    public void initViews() {
        rightText = findViewById(R.id.tv_right);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        rightIcon = findViewById(R.id.iv_right);
        configureTitle(titleView);
        // The right text starts empty; configureRightText can fill it afterwards.
        setRightText("");
        configureRightText(rightText);
        showRightIcon(rightIcon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public abstract void configureTitle(TextView titleView);

    protected void setupTitleBar() {
        ViewGroup container = findViewById(android.R.id.content);
        // Clearing the content root first drops any earlier content before the container is added.
        container.removeAllViews();

        contentContainer = new LinearLayout(this);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        container.addView(contentContainer);

        LayoutInflater.from(this).inflate(R.layout.common_title_bar, contentContainer, true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates into the container with attach set to true, so the layout sits below the title
        // bar.
        LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);
    }

    @Override
    public void setContentView(View view) {
        contentContainer.addView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightText(CharSequence rightText) {
        this.rightText.setText(rightText);
    }

    public void configureRightText(TextView rightText) {
    }

    public void showRightIcon(ImageView rightIcon) {
        rightIcon.setVisibility(View.VISIBLE);
    }
}
