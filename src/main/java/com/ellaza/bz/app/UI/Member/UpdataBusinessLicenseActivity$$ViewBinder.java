/*
 * Connects the activity's layout to its fields and click handling. bind looks up each required
 * view in source by its resource id, casts it to the field's declared type and stores it on the
 * target. For four of those views it also installs a debouncing listener that passes the click to
 * the target's onViewClicked. bind must run before any of these fields is read, and unbind clears
 * every field that bind set.
 */
package com.ellaza.bz.app.UI.Member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

/**
 * Generic over T, so one binder serves the activity or any subclass of it. It writes the fields
 * directly, which works because they are not private and this class sits in the activity's
 * package.
 */
public class UpdataBusinessLicenseActivity$$ViewBinder<T extends UpdataBusinessLicenseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // The local view is reused for each clickable view. The listener set right after each
        // lookup belongs to that lookup's view, so a lookup and its listener must stay together if
        // lines are reordered.
        View view = (View) finder.findRequiredView(source, R.id.rl_photo_box, "field 'rl_photo_box' and method 'onViewClicked'");
        target.rl_photo_box = (RelativeLayout)finder.castView(view, R.id.rl_photo_box, "field 'rl_photo_box'");
        // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
        // onViewClicked twice. The clicked view is passed on so onViewClicked can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_address, "field 'iv_address' and method 'onViewClicked'");
        target.iv_address = (ImageView)finder.castView(view, R.id.iv_address, "field 'iv_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iv_photo_box = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.iv_photo_box, "field 'iv_photo_box'"), R.id.iv_photo_box, "field 'iv_photo_box'");
        target.iv_camera_logo = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.iv_camera_logo, "field 'iv_camera_logo'"), R.id.iv_camera_logo, "field 'iv_camera_logo'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
        target.tv_address = (TextView)finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = (TextView)finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining lookups bind fields only, with no listener: the edit fields used for entry
        // and the text views that show the same values read-only.
        target.et_name = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
        target.et_shop_name = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.et_shop_name, "field 'et_shop_name'"), R.id.et_shop_name, "field 'et_shop_name'");
        target.et_phone = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        target.et_floor_address = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.et_floor_address, "field 'et_floor_address'"), R.id.et_floor_address, "field 'et_floor_address'");
        target.et_bank_name = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.et_bank_name, "field 'et_bank_name'"), R.id.et_bank_name, "field 'et_bank_name'");
        target.et_bank_id = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.et_bank_id, "field 'et_bank_id'"), R.id.et_bank_id, "field 'et_bank_id'");
        target.tv_name_left = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_name_left, "field 'tv_name_left'"), R.id.tv_name_left, "field 'tv_name_left'");
        target.tv_bank_name_left = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_name_left, "field 'tv_bank_name_left'"), R.id.tv_bank_name_left, "field 'tv_bank_name_left'");
        target.tv_name = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_shop_name = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'"), R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_phone = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
        target.tv_floor_address = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_floor_address, "field 'tv_floor_address'"), R.id.tv_floor_address, "field 'tv_floor_address'");
        target.tv_bank_name = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'"), R.id.tv_bank_name, "field 'tv_bank_name'");
        target.tv_bank_id = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_id, "field 'tv_bank_id'"), R.id.tv_bank_id, "field 'tv_bank_id'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.rl_photo_box = null;
        target.iv_address = null;
        target.iv_photo_box = null;
        target.iv_camera_logo = null;
        target.tv_address = null;
        target.tv_submit = null;
        target.et_name = null;
        target.et_shop_name = null;
        target.et_phone = null;
        target.et_floor_address = null;
        target.et_bank_name = null;
        target.et_bank_id = null;
        target.tv_name_left = null;
        target.tv_bank_name_left = null;
        target.tv_name = null;
        target.tv_shop_name = null;
        target.tv_phone = null;
        target.tv_floor_address = null;
        target.tv_bank_name = null;
        target.tv_bank_id = null;
    }
}
