/*
 * Builds prompt and picker dialogs entirely in code, through a lazily created shared instance.
 * Each show method creates a new title-less Dialog, lays out its views in a LinearLayout, sizes
 * the window with setWindow, shows the dialog and returns it so the caller can dismiss it. The two
 * bottom share pickers go through showBottomOptions, which reports the tapped row index or -1 for
 * Cancel. Their public wrappers turn that index into the listener calls they expose. Text views
 * come from text, and rounded backgrounds come from round.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 几个通用对话框：确认/取消提示框、分享方式选择（底部弹出）、带按钮的图片预览。
 */
public class DialogUtil {

    /** 确认框的两个按钮 */
    public interface DialogSureCancelListenter {
        void onSureListenter();

        void onCancelListenter();
    }

    /** 套餐分享：微信好友、生成邀请海报、取消 */
    public interface TakePhotoListenter {
        void Wxshare();

        void YqrShare();

        void Cance();
    }

    /** 图片预览下方按钮 */
    public interface ToolbarListenter {
        void onClickListenter();
    }

    /** 底部选项：position 为选项下标 */
    public interface ToolbarValueListenter {
        void onClickListenter(int position);
    }

    private static DialogUtil instance;

    private DialogUtil() {
    }

    /**
     * synchronized so that two threads calling at once cannot both see null and create two
     * instances.
     */
    public static synchronized DialogUtil getIntanse() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * 居中的确认框。title 为空时不显示标题；singleButton 为 true 时只有确认按钮。
     */
    public Dialog showReturnTips(Context context, String title, String msg, String sureTxt, String cancelTxt,
                                 final DialogSureCancelListenter listenter, boolean singleButton) {
        // A new Dialog is built on every call; nothing is cached between calls.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The 8 dp rounded corners show only because setWindow makes the window background
        // transparent.
        root.setBackground(round(context, Color.WHITE, 8));
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(context, title, 17, Color.parseColor("#333333"));
            tvTitle.setPadding(ScreenUtil.dip2px(context, 20), ScreenUtil.dip2px(context, 20), ScreenUtil.dip2px(context, 20), 0);
            root.addView(tvTitle, matchWrap());
        }
        TextView tvMsg = text(context, msg, 15, Color.parseColor("#666666"));
        tvMsg.setPadding(ScreenUtil.dip2px(context, 20), ScreenUtil.dip2px(context, 24), ScreenUtil.dip2px(context, 20), ScreenUtil.dip2px(context, 24));
        root.addView(tvMsg, matchWrap());
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is 1 pixel high, not 1 dp, so it stays a hairline on every screen density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // In two-button mode, Cancel and a 1 px vertical divider come first. Both buttons have
        // weight 1 and width 0, so they split the row evenly.
        if (!singleButton) {
            TextView cancel = text(context, TextUtils.isEmpty(cancelTxt) ? "取消" : cancelTxt, 16,
                    Color.parseColor("#666666"));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then calls back; with a null listener the tap only closes.
                    dialog.dismiss();
                    if (listenter != null) {
                        listenter.onCancelListenter();
                    }
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ScreenUtil.dip2px(context, 48), 1));
            View vline = new View(context);
            vline.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttons.addView(vline, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // An empty sureTxt falls back to "确定". The confirm button is present in both modes.
        TextView sure = text(context, TextUtils.isEmpty(sureTxt) ? "确定" : sureTxt, 16, Color.parseColor("#E00032"));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listenter != null) {
                    listenter.onSureListenter();
                }
            }
        });
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ScreenUtil.dip2px(context, 48), 1));
        root.addView(buttons, matchWrap());

        dialog.setContentView(root);
        // Centred at 80% of screen width, e.g. 864 px on a 1080 px screen.
        setWindow(dialog, context, Gravity.CENTER, 0.8f);
        dialog.show();
        return dialog;
    }

    /**
     * 套餐分享方式（底部弹出）：分享给微信好友、生成邀请海报（显示赠送金额）、取消。
     */
    public Dialog showTakePhoto(String givePrice, Activity activity, final TakePhotoListenter listenter) {
        // With givePrice "10" the second row reads "生成邀请海报（赠送10元）"; an empty price leaves the
        // plain label.
        String poster = "生成邀请海报";
        if (!TextUtils.isEmpty(givePrice)) {
            poster = poster + "（赠送" + givePrice + "元）";
        }
        return showBottomOptions(activity, new String[]{"分享给微信好友", poster}, new ToolbarValueListenter() {
            @Override
            public void onClickListenter(int position) {
                if (listenter == null) {
                    return;
                }
                // Row 0 maps to Wxshare, row 1 to YqrShare, and the -1 from Cancel to Cance. A
                // touch outside closes the dialog without any callback.
                if (position == 0) {
                    listenter.Wxshare();
                } else if (position == 1) {
                    listenter.YqrShare();
                } else {
                    listenter.Cance();
                }
            }
        });
    }

    /**
     * 图片分享方式（底部弹出）：0 分享到微信，1 保存到手机；取消不回调。
     */
    public Dialog showShreImg(Context context, final ToolbarValueListenter listenter) {
        return showBottomOptions(context, new String[]{"分享到微信", "保存到手机"}, new ToolbarValueListenter() {
            @Override
            public void onClickListenter(int position) {
                // Drops the -1 sent by Cancel, so the listener only ever receives 0 or 1.
                if (listenter != null && position >= 0) {
                    listenter.onClickListenter(position);
                }
            }
        });
    }

    /**
     * 居中显示一张图片（imgUrl），下面一个按钮（文字 btnTxt），点按钮回调后关闭。
     */
    public Dialog showExamplesSinglephoto(Context context, String btnTxt, String imgUrl, final ToolbarListenter listenter) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView img = new ImageView(context);
        img.setAdjustViewBounds(true);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(img, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With an empty address no image is requested, and the wrap-content ImageView stays empty
        // above the button.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, img);
        }
        TextView btn = text(context, TextUtils.isEmpty(btnTxt) ? "确定" : btnTxt, 16, Color.WHITE);
        btn.setBackground(round(context, Color.parseColor("#E00032"), 20));
        btn.setPadding(ScreenUtil.dip2px(context, 30), ScreenUtil.dip2px(context, 10), ScreenUtil.dip2px(context, 30), ScreenUtil.dip2px(context, 10));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.dip2px(context, 16);
        root.addView(btn, lp);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listenter != null) {
                    listenter.onClickListenter();
                }
            }
        });
        dialog.setContentView(root);
        // A touch outside closes the preview without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        setWindow(dialog, context, Gravity.CENTER, 0.8f);
        dialog.show();
        return dialog;
    }

    /** 底部选项列表 + 取消；选中回调 position，取消回调 -1 */
    private Dialog showBottomOptions(Context context, String[] options, final ToolbarValueListenter listenter) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Each option is a white 50 dp row with a 1 px bottom margin, so the grey root shows
        // through as a divider.
        for (int i = 0; i < options.length; i++) {
            final int position = i;
            TextView tv = text(context, options[i], 16, Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.WHITE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Called without a null check; both public callers pass their own non-null
                    // wrapper.
                    listenter.onClickListenter(position);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 50));
            lp.bottomMargin = 1;
            root.addView(tv, lp);
        }
        TextView cancel = text(context, "取消", 16, Color.parseColor("#666666"));
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listenter.onClickListenter(-1);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 50));
        // The 8 dp top margin lets the grey root show as a gap between the options and Cancel.
        lp.topMargin = ScreenUtil.dip2px(context, 8);
        root.addView(cancel, lp);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        // A ratio of 1 makes the sheet span the full screen width along the bottom.
        setWindow(dialog, context, Gravity.BOTTOM, 1f);
        dialog.show();
        return dialog;
    }

    private static void setWindow(Dialog dialog, Context context, int gravity, float widthRatio) {
        Window window = dialog.getWindow();
        // With no window, the dialog keeps its default size and background.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Truncated to whole pixels, e.g. 1080 * 0.8 gives 864.
        lp.width = (int) (ScreenUtil.getScreenWidth(context) * widthRatio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private static TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        // Sizes are in sp, so text follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private static GradientDrawable round(Context context, int color, int radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        // The radius is converted from dp to px per call, using the given context.
        d.setCornerRadius(ScreenUtil.dip2px(context, radiusDp));
        return d;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
