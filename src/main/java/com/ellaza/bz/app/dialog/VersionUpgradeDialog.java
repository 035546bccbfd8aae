/*
 * A centered upgrade prompt that shows release notes from a VersionBean. On confirm it hands the
 * download link and the target files to an OnClickDownLoadListener. The constructor makes sure the
 * download folder exists and derives the apk name from the last path segment of the link. If that
 * apk is not already in the folder, it deletes the folder's old files. When the flag is "1", the
 * user can't close it by back, by touching outside or with a cancel button.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.VersionBean;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.io.File;

public class VersionUpgradeDialog extends Dialog {

    private TextView iv_submit;
    private TextView tv_text;
    private TextView tv_cancel;
    public String downloadPath;
    private VersionBean versionBean;
    private Context mContext;
    private File cacheFile;
    private File apkFile;
    private OnClickDownLoadListener onClickDownLoadListener;
    public VersionUpgradeDialog(Context context, String downloadPath, VersionBean versionBean) {
        super(context, R.style.AlertDialog1);
        this.mContext=context;
        this.versionBean=versionBean;
        this.downloadPath=downloadPath;
        // 下载路径
        File fileDir = new File(downloadPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Example: a link ending in "/app-release.apk" gives apkFileName "app-release.apk", and
        // the partial download sits beside it as "app-release.apk.cache".
        String apkFileName=versionBean.getData().getLink().substring(versionBean.getData().getLink().lastIndexOf("/")+1);
        apkFile=new File(downloadPath, apkFileName);
        cacheFile=new File(downloadPath, apkFileName+".cache");
        // When this version's apk is missing, every plain file in the folder is deleted, including
        // any cache file left from an earlier attempt at this version. Subfolders are kept.
        if (!apkFile.exists()) {
            File file[] = fileDir.listFiles();
            for (int i = 0; i < file.length; i++) {
                if (file[i].isDirectory()) {
                    //跳过
                    continue;
                }else
                {
                    try {
                        file[i].delete();
                    }catch(Exception e)
                    {
                        Log.i("删除：","删除失败"+e.getMessage());
                    }
                }
            }
        }

        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_upgrade, null));
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams wl = window.getAttributes();
        // Width is three quarters of the screen width. The height keeps the window's own setting.
        int width = ScreenUtil.getScreenWidth(getContext()) * 3 / 4;
        wl.width = width;
        window.setAttributes(wl);

        iv_submit = (TextView) findViewById(R.id.iv_submit);
        iv_submit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the raw link plus both files. The dialog itself downloads
                // nothing and closes right after the hand-off, so a listener must be set before
                // this button is tapped.
                onClickDownLoadListener.download(versionBean.getData().getLink(),apkFile,cacheFile);
                cancel();
            }
        });
        tv_text = (TextView) findViewById(R.id.tv_text);
        VersionBean.DataBean data=versionBean.getData();
        tv_text.setText(data.getContent());
        tv_cancel= (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        // Flag "1" marks a forced update: outside touches and back are ignored and the cancel
        // button is hidden, which leaves the download button as the only way out.
        if(versionBean.getData().getFlag().equals("1"))
        {//强制更新
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            tv_cancel.setVisibility(View.GONE);
        }
    }
    public void setOnClickDownLoadListener(OnClickDownLoadListener onClickDownLoadListener)
    {
        this.onClickDownLoadListener=onClickDownLoadListener;
    }

    public interface OnClickDownLoadListener
    {
        void download(String uri,File apkFile,File cacheFile);
    }

 }
