/*
 * Puts a `CashierInputFilter` on a plain EditText and types one character at a time at the cursor,
 * so each key passes the filter on its own as from a keyboard. Each test states one rule through
 * the text left over.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.text.InputFilter;
import android.text.SpannableString;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The amount rules of bill payment: what an amount field with the filter keeps of what is typed. */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private EditText amount;

    @Before
    public void setUp() {
        amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    private String type(String keys) {
        for (char c : keys.toCharArray()) {
            // Each insert at the cursor runs the filter against the text typed so far.
            amount.getText().insert(amount.getSelectionEnd(), String.valueOf(c));
        }
        return amount.getText().toString();
    }

    @Test
    public void keepsDigitsAndOnePointWithTwoDecimals() {
        // The third decimal, 5, is dropped.
        assertEquals("12.34", type("12.345"));
    }

    @Test
    public void rejectsLettersALeadingPointASecondPointAndDigitsAfterALeadingZero() {
        // A point with nothing before it is dropped, and so is the letter.
        assertEquals("", type(".a"));
        // Trace: 0 kept, 5 after a leading 0 dropped, point kept, 5 kept, second point and a
        // dropped, leaving "0.5".
        assertEquals("0.5", type("05.5.a"));
    }

    @Test
    public void replacesASelectionAndTakesAStyledPointAsAPoint() {
        type("100");
        amount.setSelection(0, 3);
        // The filter sees the replacement against the old text, and with the whole amount selected
        // it lets the 5 through.
        amount.getText().replace(0, 3, "5");                  // the whole amount selected, 5 typed over it
        assertEquals("5", amount.getText().toString());
        // A SpannableString sends the point as styled text, which the filter still treats as a
        // point; the second one is dropped as a second point.
        amount.getText().append(new SpannableString("."));    // a keyboard that sends styled text
        amount.getText().append(new SpannableString("."));
        assertEquals("5.", amount.getText().toString());
    }

    @Test
    public void letsDeletionThrough() {
        type("12.3");
        // A deletion reaches the filter as empty text and must pass unchanged, leaving "12.".
        amount.getText().delete(3, 4);
        assertEquals("12.", amount.getText().toString());
    }
}
