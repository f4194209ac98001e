/*
 * Builds the bottom tool tabs inside a bare AppCompat activity. It checks that there is one tab
 * per ToolType value and that the MANUAL tab starts selected. Choosing AUTO through selectTool
 * must then update selectedTool and report AUTO exactly once to the listener.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tools.sheet.ToolType;
import ixvelio.app.remove.customview.BottomToolsView;

@RunWith(RobolectricTestRunner.class)
public class BottomToolsViewTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aTabPerToolStartingOnManualAndTheChosenToolIsReported() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomToolsView tools = new BottomToolsView(activity, null);
        List<ToolType> chosen = new ArrayList<>();
        tools.setOnToolSelectedListener(chosen::add);
        assertEquals(ToolType.values().length, tools.getTabCount());
        // The test relies on tab positions matching ToolType ordinals, so MANUAL's ordinal is also
        // its tab index.
        assertEquals(ToolType.MANUAL.ordinal(), tools.getSelectedTabPosition());

        tools.selectTool(ToolType.AUTO);
        // The listener was added after construction, so the singleton list shows that selectTool
        // fired it exactly once.
        assertEquals(Collections.singletonList(ToolType.AUTO), chosen);
        assertEquals(ToolType.AUTO, tools.selectedTool);
    }
}
