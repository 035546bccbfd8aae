/*
 * Shows one image full screen, loaded from a URL string passed in the intent extra "img", and lets
 * the user share or save it. onCreate loads the image and makes a tap on the back area or on the
 * image finish the activity. A long press opens a dialog: option 0 shares through OnekeyShare to
 * Wechat, and option 1 requests external-storage write permission and then downloads the URL on a
 * background thread into a folder on external storage. The img field, set once in onCreate, is
 * read later by both the share and the download. initDatas hides the navigation bar.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * back and iv_img are found in onCreate, and img holds the URL string read from the intent.
 */
public class ImageLookActivity extends BaseActivity {
    RelativeLayout back;
    ImageView iv_img;
    private String img;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_look);
        img = getIntent().getStringExtra("img");
        // Sizes the window to match its parent in both dimensions, so the image view can cover the
        // whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        iv_img = findViewById(R.id.iv_img);
        back = findViewById(R.id.back);
        GlideImageLoaderUtil.LoaderImg(mContext,img).into(iv_img);
        back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        iv_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DialogUtil.getIntanse().showShreImg(mContext, new DialogUtil.ToolbarValueListenter() {
                    @Override
                    public void onClickListenter(int position) {
                        // position is the index of the option picked in the dialog: 0 shares and 1
                        // saves, and any other value does nothing.
                        if (position==0){
                            showShare(Wechat.NAME);
                        }else  if (position==1){
                            // The write is attempted only from onGranted. A denial shows a message
                            // saying that there is no permission to write external storage, and
                            // start() triggers the request.
                            AndPermission.with(mContext).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    // Below API 19 a granted permission leads to no action, so
                                    // nothing is saved.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // The download runs on its own thread because Android does
                                        // not allow network access on the main thread. Toasts are
                                        // posted back with runOnUiThread.
                                        Thread th = new Thread(){
                                            public void run() {
                                                try {
                                                    super.run();
                                                    // Images go into a "baopin" folder at the root of
                                                    // external storage. mkdir creates only that one
                                                    // level, and its result is not checked.
                                                    File localFile = new File(Environment.getExternalStorageDirectory(),"baopin");
                                                    if(!localFile.exists()){
                                                        localFile.mkdir();
                                                    }
                                                    // The file name is the current time in milliseconds
                                                    // followed by ".png".
                                                    String str = System.currentTimeMillis()+".png";
                                                    File newFile = new File(localFile, str);
                                                    // try-with-resources closes both streams, in and
                                                    // then out, whether the copy succeeds or throws.
                                                    try(
                                                            FileOutputStream out = new FileOutputStream(newFile);
                                                            InputStream in = new URL(img).openStream();
                                                    ) {
                                                        // read returns the number of bytes it filled, or -1
                                                        // at end of stream, so a final short read of 3,000
                                                        // bytes into the 10,240-byte buffer writes exactly
                                                        // 3,000 bytes.
                                                        byte[] buffer = new byte[1024*10];
                                                        int by;
                                                        while ((by=in.read(buffer))!=-1){
                                                            out.write(buffer,0,by);
                                                        }
                                                        // The media-scan broadcast makes the new file
                                                        // visible to gallery apps without waiting for a
                                                        // rescan.
                                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ToastUtil.showToast("图片已保存");
                                                            }
                                                        });
                                                    } catch (IOException e) {
                                                        LogUtil.d(""+e);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ToastUtil.showToast("图片保存失败："+e);
                                                            }
                                                        });
                                                    }
                                                } catch (Throwable $ex) {
                                                    throw $ex;
                                                }
                                            }
                                        };
                                        th.start();
                                    }
                                }
                            }).onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    new AlertDialog.Builder(mContext).setMessage("没有写入外部存储的权限").show();
                                }
                            }).start();
                        }
                    }
                });
                // Returning true consumes the long press, so the image's click listener, which
                // would finish the activity, does not also fire.
                return true;
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds and shows the OnekeyShare dialog for the image at img. When platform is null, no
     * platform is fixed and OnekeyShare offers its own choice. The callbacks are empty, so
     * success, error and cancel all end silently.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setImageUrl(img+"");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(this);
    }
    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        // Calling show then hide leaves the navigation bar hidden, because each call replaces the
        // decor view's whole system UI flag set.
        showBottomUIMenu();
        hideBottomUIMenu();
    }

    /**
     * 隐藏虚拟按键
     *
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 can only hide the navigation bar. From API 19 the fullscreen and
        // immersive-sticky flags are added, so bars shown by a swipe hide themselves again. Below
        // API 12 nothing changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 显示虚拟按键
     */
    private void showBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears every
            // system UI flag just as the newer branch does.
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }
}
