/*
 * Drives the older address book through Robolectric against the server behind ServerTest, in its
 * two modes. In picking mode, reached from the confirm-order page, a tapped address finishes the
 * book. Its result intent is fed back by hand to the pay page, and the order submitted afterwards
 * must carry that address. In managing mode a tap finishes nothing, and the test adds an address
 * through the add form, makes it the default and deletes it, waiting on the list's row count after
 * each step.
 */
package com.ellaza.bz.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.AddAdressActivity;
import com.ellaza.bz.app.activity.user.AddressActivity;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.ecommerce.activity.EcomPayActivity;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.activity.OldCheckoutTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older address book: picking the checkout's address and keeping the book. */
@RunWith(RobolectricTestRunner.class)
public class OldAddressTest extends ServerTest {

    /**
     * Runs before every test: the cart database and the client singleton both outlive a test, so
     * the cart is emptied and freshClient drops the client made with the previous test's
     * Application.
     */
    @Before
    public void emptyCart() throws Exception {
        DBManager.getInstance(app()).getCartHandler().clearCart();
        freshClient();
    }

    /** My addresses on the picker / address book screen, once loaded. */
    static ListView addresses(AddressActivity book, int count) {
        // Returns the same ListView every time and only blocks until its adapter holds exactly
        // count rows, so a caller can reuse it after a reload to wait for the list to grow or
        // shrink.
        ListView list = book.findViewById(R.id.listview);
        waitFor("my addresses", () -> list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void checkoutChangesItsAddressToASecondOneAndTheOrderCarriesIt() {
        // Saves the known account as the session and puts one item of one store in the cart, so
        // checkedOut has a single section to check out.
        OldCartTest.loggedIn(server);
        inCart(1, "招牌烧鹅", "88.00", 2, 1, "好味餐厅", "20.00");
        EcomPayActivity pay = Robolectric.buildActivity(EcomPayActivity.class, checkedOut()).setup().get();
        assertEquals("广州市天河区体育西路100号", text(pay, R.id.address));

        // Tapping the address block must start the book with KEY_ACTION 1, the mode in which a
        // tapped row is handed back to the caller.
        pay.findViewById(R.id.addressView).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("KEY_ACTION", 0));
        // The book is built from the very intent the pay page started, so it opens in the mode the
        // page asked for.
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        ListView list = addresses(book, 2);
        assertEquals("测试用户", text(row(list, 0), R.id.name_txt));
        assertEquals("测试家人", text(row(list, 1), R.id.name_txt));
        // The list shows the phone masked; the submitted order below must carry it in full.
        assertEquals("138****0009", text(row(list, 1), R.id.phone_txt));
        row(list, 1).performClick();
        assertTrue(book.isFinishing());
        // Robolectric does not pass results between activities built separately, so the book's
        // result intent is delivered to the pay page by hand; without it the page would keep the
        // first address.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertEquals("送至 ：测试家人", text(pay, R.id.userNameTxt));
        assertEquals("广州市越秀区北京路20号", text(pay, R.id.address));

        pay.findViewById(R.id.pay_btn_al).performClick();
        pay.findViewById(R.id.submitBtn).performClick();
        // Waiting for the result screen to start gives the submission time to reach the server
        // before newestOrder reads the stored orders.
        next(pay, "the pay result");
        JsonObject o = newestOrder(server);
        assertEquals("测试家人", o.get("name").getAsString());
        assertEquals("13800000009", o.get("cellPhone").getAsString());
        assertEquals("广州市越秀区北京路20号", o.get("address").getAsString());
    }

    /** Opened to manage (the user centre's row): a tap picks nothing; an address is added, made the default, deleted. */
    @Test
    public void theAddressBookAddsMakesDefaultAndDeletes() {
        // Unlike loggedIn, this also sets MyApp.uid and MyApp.u by hand from the login answer,
        // besides saving and reading back the user.
        JsonObject a = server.login("13800000000");
        SharedPreferencesUtil.writeUser(app(), new Gson().fromJson(a, UserBean.class));
        SharedPreferencesUtil.readUser(app());
        MyApp.uid = a.get("uid").getAsString();
        MyApp.u = a.get("u").getAsString();
        // The ActivityController is kept so the book can be paused and resumed later, which is
        // what makes it reload after the add form closes.
        org.robolectric.android.controller.ActivityController<AddressActivity> c =
                Robolectric.buildActivity(AddressActivity.class, AppIntent.getAddressActivity(app())).setup();
        AddressActivity book = c.get();
        ListView list = addresses(book, 2);
        // Opened from AppIntent.getAddressActivity the book only manages, so tapping a row must
        // leave it open.
        row(list, 1).performClick();
        assertFalse(book.isFinishing());

        book.findViewById(R.id.newAddBtn).performClick();
        Intent add = shadowOf(book).getNextStartedActivity();
        assertEquals(AddAdressActivity.class.getName(), add.getComponent().getClassName());
        AddAdressActivity form = Robolectric.buildActivity(AddAdressActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.et_address_user_name)).setText("公司前台");
        ((TextView) form.findViewById(R.id.et_address_cell_phone)).setText("13800000011");
        ((TextView) form.findViewById(R.id.et_address_detail)).setText("广州市海珠区新港东路1号");
        form.findViewById(R.id.tv_address_save).performClick();
        // Waiting for the form to finish puts the reload below after the save, so the book can
        // find three addresses.
        waitFor("the address saved", form::isFinishing);
        c.pause().resume(); // back on the book: it reloads
        addresses(book, 3);
        assertEquals("公司前台", text(row(list, 2), R.id.name_txt));

        row(list, 2).findViewById(R.id.def_Btn).performClick();
        // The new default is not on top right after the click, so the wait holds until the list
        // still has 3 rows and that name has moved to row 0.
        waitFor("the new default first", () -> list.getAdapter().getCount() == 3 && "公司前台".equals(text(row(list, 0), R.id.name_txt)));
        assertTrue(row(list, 0).findViewById(R.id.def_Btn).isSelected());

        // Deletes the address that is now the default; addresses then waits for the list to drop
        // back to 2 rows.
        row(list, 0).findViewById(R.id.delete_Btn).performClick();
        addresses(book, 2);
        assertEquals("测试用户", text(row(list, 0), R.id.name_txt)); // the first left is the default again
        assertTrue(row(list, 0).findViewById(R.id.def_Btn).isSelected());
    }

}
