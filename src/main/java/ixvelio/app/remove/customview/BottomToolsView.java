/*
 * A tab bar with one tab per ToolType constant, in declaration order, so a tool's ordinal is its
 * tab index. Each tab is a custom view showing the tool's title, icon and optional label. The
 * constructor selects the MANUAL tab before attaching its tab listener, so that first selection is
 * not reported; selectTool later selects by ordinal and goes through that listener.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.ViewBindingHelper;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import intrinsics.KotlinIntrinsics;

import app.tools.sheet.ToolSelectListener;
import app.tools.sheet.ToolType;

import ixvelio.app.remove.R;

import tabs.BackgroundTabListener;

public final class BottomToolsView extends TabLayout {
    public ToolSelectListener toolSelectedListener;
    public ToolType selectedTool = ToolType.MANUAL;

    public BottomToolsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        // TabLayout constants: mode 1 is fixed tabs, gravity 0 fills the width, and indicator
        // gravity 3 stretches the indicator over the whole tab.
        int mode = 1;
        this.setTabMode(mode);
        int gravity = 0;
        this.setTabGravity(gravity);
        gravity = 3;
        this.setSelectedTabIndicatorGravity(gravity);
        this.setSelectedTabIndicator(R.drawable.bg_bottom_tools_view_tab_indicator);
        // Null removes the ripple, so the selected tab is marked only by the blue_100 indicator.
        this.setTabRippleColor(null);
        int color = ContextCompat.getColor(context, R.color.blue_100);
        this.setSelectedTabIndicatorColor(color);

        // Tabs are added in values() order, which is what lets getTabAt(ordinal) find a tool's
        // tab.
        ToolType[] tools = ToolType.values();
        int toolsLength = tools.length;

        for (int i = 0; i < toolsLength; i++) {
            ToolType tool = tools[i];
            TabLayout.Tab tab = this.newTab();
            // Inflated without a parent; the tab takes the root as its custom view.
            View itemView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.bottom_item_tool_view, null, false);

            // idx tracks which required view is being looked up, so the exception names the first
            // one missing, checked as icon, then label, then title.
            int idx = R.id.icon;
            ImageView imageView = (ImageView) ViewBindingHelper
                .findChildViewById(R.id.icon, itemView);

            if (imageView != null) {
                idx = R.id.label;
                ImageView labelView = (ImageView) ViewBindingHelper
                    .findChildViewById(R.id.label, itemView);

                if (labelView != null) {
                    idx = R.id.title;
                    TextView titleView = (TextView) ViewBindingHelper
                        .findChildViewById(R.id.title, itemView);

                    if (titleView != null) {
                        ConstraintLayout root = (ConstraintLayout) itemView;

                        titleView.setText(tool.titleRes);
                        imageView.setImageResource(tool.iconRes);

                        boolean isLabel = tool.showLabel;
                        // The label view is GONE unless the tool sets showLabel.
                        int labelViewValue = 8;
                        if (isLabel) {
                            labelViewValue = 0;
                        }
                        labelView.setVisibility(labelViewValue);

                        KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        tab.setCustomView(root);
                        // Adding the first tab makes TabLayout select it, before any listener
                        // exists.
                        this.addTab(tab);
                    } else {
                        String missingId = itemView.getResources().getResourceName(idx);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                } else {
                    String missingId = itemView.getResources().getResourceName(idx);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            } else {
                String missingId = itemView.getResources().getResourceName(idx);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }

        // Moves the selection to MANUAL's tab; since no listener is attached yet, neither this nor
        // the automatic selection of the first tab is reported.
        TabLayout.Tab selectedTab = this.getTabAt(selectedTool.ordinal());
        if (selectedTab != null) {
            selectedTab.select();
        }
        // Registered last, so only later changes, by the user or through selectTool, reach it.
        addOnTabSelectedListener(new BackgroundTabListener(this, 2));
    }

    public final void selectTool(ToolType toolType) {
        // Relies on the one-tab-per-constant order built in the constructor; a null tab is
        // ignored.
        TabLayout.Tab tab = this.getTabAt(toolType.ordinal());
        if (tab != null) {
            tab.select();
        }
    }

    public final void setOnToolSelectedListener(ToolSelectListener listener) {
        this.toolSelectedListener = listener;
    }
}
