package com.ellaza.bz.app.UI.Launcher;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Shop.ShopDetails2_Activity;
import com.ellaza.bz.app.UI.Shop.ShopSearchActivity;
import com.ellaza.bz.app.UI.User.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's walk by touch from the launcher on a phone of 360 × 740 dp: each screen's controls show and take the touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest extends ServerTest {

    @Test
    public void fromTheLauncherEachControlShowsAndTakesTheTouch() {
        HomeScreen.installedVersion("2.1.0");
        HomeScreen.locatedAt("23.135", "113.320");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            Dialog privacy = ShadowDialog.getLatestDialog();
            assertUsable(privacy.getWindow().getDecorView());
            tapOnScreen(privacy.findViewById(R.id.tv_true));
            assertTrue(!privacy.isShowing());

            waitFor("the home feed", () -> HomeScreen.count(main, "0", 9) > 0);
            assertUsable(main.getWindow().getDecorView());
            tapOnScreen(main.findViewById(R.id.et_search_key_1));
            assertUsable(next(main, ShopSearchActivity.class));

            int[] tabs = {R.id.Btn_tab_shop, R.id.Btn_member, R.id.Btn_tab_list, R.id.Btn_tab_my};
            for (int tab : tabs) {
                tapOnScreen(main.findViewById(tab));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                assertTrue(main.findViewById(tab).isSelected());
                if (tab == R.id.Btn_tab_shop) {
                    RecyclerView products = (RecyclerView) main.findViewById(R.id.rv_ProductList);
                    waitFor("the products", () -> products.getChildCount() > 0);
                    assertUsable(main.getWindow().getDecorView());
                    tapOnScreen(products.getChildAt(0).findViewById(R.id.onclick_item));
                    assertUsable(next(main, ShopDetails2_Activity.class));
                }
                assertUsable(main.getWindow().getDecorView());
            }
            tapWord(main, "登录/注册");
            assertUsable(next(main, LoginActivity.class));
            assertEquals("", String.join("\n", faults));
        } finally {
            HomeScreen.locatedAt(null, null);
        }
    }

    /** The screen the activity opened last, started and shown, after its server answers. */
    private static View next(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return a.getWindow().getDecorView();
    }

    private final java.util.List<String> faults = new java.util.ArrayList<>();

    /**
     * Each control the screen shows (a view with a click listener, a field) and each text it shows has a size and lies
     * on the screen, or in a list, pager or scroll view that brings it there; a touch there reaches the control, and no
     * other view covers the text or draws it in its own colour. Faults are gathered for the walk's end.
     */
    private void assertUsable(View v) {
        assertUsable(v, v.getRootView());
    }

    private void fault(String what, boolean fine) {
        if (!fine) faults.add(what);
    }

    private void assertUsable(View v, View root) {
        if (!v.isShown() || collapsed(v)) return;
        boolean control = (v.hasOnClickListeners() || v instanceof EditText) && shows(v);
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (control || text) {
            String what = v.getClass().getSimpleName() + " " + ((v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "")
                    + (text ? " \"" + ((TextView) v).getText() + "\"" : "");
            fault(what + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            Rect r = new Rect();
            boolean shown = onScreen(v, r);
            fault(what + " is off the screen", shown || scrolls(v));
            if (text && !control && shown) {
                View top = topmost(root, r.exactCenterX(), r.exactCenterY(), null, WalkTest::draws);
                fault(what + " is covered by " + top, top == v);
            }
            if (text && shown) {
                Integer behind = colourOf(v.getBackground() != null ? v
                        : topmost(root, r.exactCenterX(), r.exactCenterY(), v, w -> colourOf(w) != null));
                int c = ((TextView) v).getCurrentTextColor();
                fault(what + " is in the colour of its background", behind == null || behind == 0 || Math.abs(Color.red(c) - Color.red(behind))
                        + Math.abs(Color.green(c) - Color.green(behind)) + Math.abs(Color.blue(c) - Color.blue(behind)) > 60);
            }
            if (control && shown) {
                View hit = topmost(root, r.exactCenterX(), r.exactCenterY(), null, w -> w.isClickable() || w.isLongClickable()), p = hit;
                while (p != null && p != v) p = p.getParent() instanceof View ? (View) p.getParent() : null;
                fault(what + " is covered by " + hit, p == v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) assertUsable(((ViewGroup) v).getChildAt(i), root);
        }
    }

    /** The topmost view at (x, y) of the window, other than skip, that the test takes (the window draws and hands touches so). */
    private static View topmost(View v, float x, float y, View skip, java.util.function.Predicate<View> takes) {
        Rect r = new Rect();
        if (v == skip || v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains((int) x, (int) y)) return null;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View h = topmost(((ViewGroup) v).getChildAt(i), x, y, skip, takes);
            if (h != null) return h;
        }
        return takes.test(v) ? v : null;
    }

    /** Whether the view draws something of its own: a background, a picture, a text. */
    private static boolean draws(View v) {
        return v.getBackground() != null || !(v instanceof ViewGroup) && (!(v instanceof ImageView) || ((ImageView) v).getDrawable() != null);
    }

    /** The view's own plain colour, 0 for a picture, null where it draws no ground. */
    private static Integer colourOf(View v) {
        if (v == null) return null;
        if (v.getBackground() instanceof ColorDrawable) {
            int c = ((ColorDrawable) v.getBackground()).getColor();
            return Color.alpha(c) == 0 ? null : c;
        }
        return v.getBackground() != null || v instanceof ImageView && ((ImageView) v).getDrawable() != null ? 0 : null;
    }

    /** Whether the view is folded to no height on purpose (a pull-to-refresh header at rest): its height is set to 0, unweighted. */
    private static boolean collapsed(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return lp != null && lp.height == 0 && v.getHeight() == 0
                && !(lp instanceof android.widget.LinearLayout.LayoutParams && ((android.widget.LinearLayout.LayoutParams) lp).weight > 0);
    }

    /** Whether the view has something to show: a word, a picture or a background (code may leave a control empty). */
    private static boolean shows(View v) {
        if (v.getBackground() != null || v instanceof EditText) return true;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0;
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i))) return true;
            return false;
        }
        return true;
    }

    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AbsListView || p instanceof RecyclerView || p instanceof ScrollView || p instanceof HorizontalScrollView
                    || p instanceof ViewPager || p instanceof android.support.v4.widget.NestedScrollView) return true;
        }
        return false;
    }
}
