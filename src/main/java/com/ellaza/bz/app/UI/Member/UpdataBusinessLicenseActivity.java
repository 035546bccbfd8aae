/*
 * Lets a seller view and submit business license details. Each creation or new intent binds the
 * views, sizes the photo frame and queries the stored record, whose status decides through
 * allowUpdataFlag whether the form can be edited. Tapping the photo frame offers camera or
 * gallery, each behind a runtime permission check; onActivityResult then decodes, downsizes and
 * shows the image held in the shared photo field. The address picker returns text plus a
 * coordinate string kept in longAlt. Submitting validates the fields, uploads photo on a worker
 * thread, then updataImageHandler sends the returned URL with the form values to the save call and
 * queries again on success.
 */
package com.ellaza.bz.app.UI.Member;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.Bean.BusinessLicenseBean;
import com.ellaza.bz.app.UI.Member.Bean.UpdataRequestBean;
import com.ellaza.bz.app.Util.AlignedTextUtils;
import com.ellaza.bz.app.Util.FileUtils;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.download_util.UpdataThread;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * mContext, mLoadingDlg, multipleSelectorDialog and the nav, status bar and selector dialog
 * helpers used below are inherited from BaseActivity.
 */
public class UpdataBusinessLicenseActivity extends BaseActivity {

    /**
     * Filled by the generated binder when ButterKnife.bind runs in processExtraData. They are null
     * before that and after unbind.
     */
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_photo_box)
    RelativeLayout rl_photo_box;
    @Bind(R.id.iv_address)
    ImageView iv_address;
    @Bind(R.id.iv_photo_box)
    ImageView iv_photo_box;
    @Bind(R.id.iv_camera_logo)
    ImageView iv_camera_logo;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    /**
     * The et_ fields are the editable inputs, and the matching tv_ fields below show the same
     * values read-only. setViewNotEdit switches which of the two sets is visible.
     */
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_shop_name)
    EditText et_shop_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_floor_address)
    EditText et_floor_address;
    @Bind(R.id.et_bank_name)
    EditText et_bank_name;
    @Bind(R.id.et_bank_id)
    EditText et_bank_id;

    @Bind(R.id.tv_name_left)
    TextView tv_name_left;
    @Bind(R.id.tv_bank_name_left)
    TextView tv_bank_name_left;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_floor_address)
    TextView tv_floor_address;
    @Bind(R.id.tv_bank_name)
    TextView tv_bank_name;
    @Bind(R.id.tv_bank_id)
    TextView tv_bank_id;


    /**
     * 10*1024*1024 = 10485760 bytes. Only gallery picks are checked against it.
     */
    private static final long PHOTO_MAX_SIZE = 10*1024*1024;
    /**
     * Request codes tell the callbacks which started activity or permission request a result
     * belongs to, so they must stay distinct from one another.
     */
    private static final int CAMERA_RESULT_CODE = 0x6e;
    private static final int GALLERY_RESULT_CODE = 0x6f;
    private static final int REQUEST_PERMISSIONS_CAMERA = 0X65;
    private static final int REQUEST_PERMISSION_READ = 0X66;

    /**
     * Used both as the request code for the address picker and as the result code that picker must
     * return. It is public, so other classes can refer to it.
     */
    public static final int ADDRESS_RESULT_CODE = 0X70;
    public static final int PERMISSIONS_SETTING_CAMERA_RESULT_CODE = 0X71;
    public static final int PERMISSIONS_SETTING_READ_RESULT_CODE = 0X72;
    /**
     * Starts false, so clicks on the photo frame, the address and submit are ignored until
     * queryBusinessLicense decides the form is editable.
     */
    boolean allowUpdataFlag = false;

    /**
     * Set in goCamera and read back in the camera branch of onActivityResult to locate the
     * captured file.
     */
    private File cameraSavePath;
    private Uri uri;
    String photoPath;
    /**
     * The single bitmap that is shown and uploaded. Every path that replaces it recycles and nulls
     * the old one first.
     */
    Bitmap photo;
    /**
     * The order matters: the dialog's click handler maps position 0 to the camera and position 1
     * to the gallery.
     */
    ArrayList<String> strList = new ArrayList<>();

    /**
     * Snapshot of the form taken at submit. The handler reads it later to build the save request,
     * so edits made after tapping submit do not change what is saved.
     */
    private String name;
    private String shopName;
    private String phone;
    private String address;
    private String floorAddress;
    private String bankName;
    private String bankId;

    /**
     * setContentView must come before processExtraData, because binding needs the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_business_license);
        processExtraData();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData();
    }
    /**
     * ButterKnife.bind has to come first, because initViews and initDatas use the bound fields.
     */
    private void processExtraData() {
        ButterKnife.bind(this);
        initNav(true,"上传营业执照");
        initStatusBar();
        initViews();
        initDatas();
    }
    /**
     * Scales the photo frame from a 375-wide design to the screen width. For example, a 1080 px
     * screen gives 2.88, so the frame becomes 622 by 345. The cast requires the frame's parent to
     * be a LinearLayout.
     */
    @Override
    protected void initViews() {
        double scaleWidth = ScreenUtil.getScreenWidth(mContext)*1.0/ 375;

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_photo_box.getLayoutParams();
        linearParams.width = (int)(scaleWidth*216);
        linearParams.height = (int)(scaleWidth*120);
        rl_photo_box.setLayoutParams(linearParams);

        SpannableStringBuilder builder_name_left = AlignedTextUtils.justifyString("联系人",4);
        tv_name_left.setText(builder_name_left);

        SpannableStringBuilder builder_bank_name = AlignedTextUtils.justifyString("开户行",4);
        tv_bank_name_left.setText(builder_bank_name);

    }

    /**
     * clear() is needed because initDatas runs again on every new intent. Without it the list
     * would collect duplicate entries and shift the positions the dialog relies on.
     */
    @Override
    protected void initDatas() {
        strList.clear();
        strList.add("拍照");
        strList.add("相册");

        queryBusinessLicense();
    }

    /**
     * Every branch returns early while allowUpdataFlag is false, so a pending or approved record
     * cannot be edited.
     */
    @OnClick({R.id.tv_address, R.id.rl_photo_box, R.id.iv_address, R.id.tv_submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_submit:
                if(!allowUpdataFlag){
                    return;
                }
                doUpdata();
                break;

            case R.id.iv_address:
            case R.id.tv_address:
                if(!allowUpdataFlag){
                    return;
                }
                Intent intentAddress = new Intent(mContext,SelectLocationAddressActivity.class);
                // longAlt has the form "lng,lat", and the second part is passed first. For
                // example, "116.40,39.91" gives LatLng(39.91, 116.40). When longAlt is empty, the
                // picker opens without a starting point.
                if(!longAlt.isEmpty()){
                    String[] longLatArr = longAlt.split(",");
                    intentAddress.putExtra("latLng",new LatLng(Double.valueOf(longLatArr[1]),Double.valueOf(longLatArr[0])));
                }
                startActivityForResult(intentAddress, ADDRESS_RESULT_CODE);
                break;
            case R.id.rl_photo_box:
                if(!allowUpdataFlag){
                    return;
                }
                // The dialog is dismissed after either choice. A position outside 0 and 1 only
                // dismisses it.
                showMultipleSelectorDialog(strList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        switch (position){
                            case 0:
                                initCameraPermission();
                                break;
                            case 1:
                                initReadPermission();
                                break;
                        }
                        multipleSelectorDialog.dismiss();
                    }
                });
                break;
        }
    }
    private void initCameraPermission() {
        // Storage permissions are requested along with the camera, but only the camera's status
        // decides here. onRequestPermissionsResult reads only grantResults[0], which is the
        // camera's result.
        String[] cameraPerArray = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Both branches send the same request; the rationale case only adds a toast first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtil.showToast("用户曾拒绝打开相机权限");
                ActivityCompat.requestPermissions(this, cameraPerArray, REQUEST_PERMISSIONS_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, cameraPerArray, REQUEST_PERMISSIONS_CAMERA);
            }
        } else {
            goCamera();
            LogUtil.i("权限已获取");
        }
    }

    private void initReadPermission() {
        String[] readPerArray = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only the read permission's status decides here. If it is already granted, the gallery
        // opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ToastUtil.showToast("用户曾拒绝打开读取权限");
                ActivityCompat.requestPermissions(this, readPerArray, REQUEST_PERMISSION_READ);
            } else {
                ActivityCompat.requestPermissions(this, readPerArray, REQUEST_PERMISSION_READ);
            }
        } else {
            choseImageFromGallery();
            LogUtil.i("权限已获取");
        }
    }
    private void choseImageFromGallery(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, GALLERY_RESULT_CODE);
    }

    /**
     * When permission is granted, the camera or gallery opens directly. When it is denied, the app
     * settings screen opens so the user can enable it by hand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goCamera();
                } else {
                    ToastUtil.showToast("请前往设置页手动开启相机权限");
                    UpdataBusinessLicenseActivity.this.startActivityForResult(getAppDetailSettingIntent(mContext),PERMISSIONS_SETTING_CAMERA_RESULT_CODE);
                }
                return;

            case REQUEST_PERMISSION_READ:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    choseImageFromGallery();
                } else {
                    ToastUtil.showToast("请前往设置页手动开启存储权限");
                    UpdataBusinessLicenseActivity.this.startActivityForResult(getAppDetailSettingIntent(mContext),PERMISSIONS_SETTING_READ_RESULT_CODE);
                }
                break;
        }

    }
    /**
     * The two SDK conditions cover every value, so one branch always fills the intent. Level 9 and
     * above use the application details action with a package: Uri; older levels name the settings
     * activity class directly. FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity
     * context.
     */
    public static Intent getAppDetailSettingIntent(Context context){
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT>= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT<= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }
    private void goCamera() {
        // getExternalFilesDir can return null when external storage is unavailable. In that case
        // no camera starts, and only a log line is written.
        File sdCatdFile = getExternalFilesDir(null);
        if(sdCatdFile != null){

            String sdCardPath = sdCatdFile.getAbsolutePath()+"/downloads";//应用私有外部目录下的downloads目录
            File f = new File(sdCardPath);
            if (!f.exists()){//目录不存在则创建
                f.mkdir();
            }
            LogUtil.i("图片保存路径:" + sdCardPath);

            //使用私有目录下面生成的文件名称
            String fileName = "business_license_swep.jpg";
            // The fixed file name means each capture overwrites the previous one.
            cameraSavePath = new File(sdCardPath + "/" + fileName);//用这个做拍摄保存的文件。

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){ //如果在Android7.0以上,使用FileProvider获取Uri
                uri = FileProvider.getUriForFile(mContext, "com.ellaza.bz.app.bz100", cameraSavePath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }else{
                uri = Uri.fromFile(cameraSavePath);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_RESULT_CODE);
        }else{
            LogUtil.i("图片保存路径创建失败");
        }
    }
    /**
     * Each branch checks its own success condition. A failed or cancelled result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("收到Activity回调请求："+requestCode + ","+resultCode);
        switch (requestCode){
            case CAMERA_RESULT_CODE:
                if(resultCode == Activity.RESULT_OK){
                    // Both branches give the path of the same cameraSavePath file.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){//如果在Android7.0以上
                        photoPath = String.valueOf(cameraSavePath);
                    }else{
                        photoPath = uri.getEncodedPath();
                    }
                    LogUtil.i("拍照返回图片路径:" + photoPath);
                    iv_photo_box.setVisibility(View.VISIBLE);
                    iv_camera_logo.setVisibility(View.GONE);
                    // The old bitmap is freed before the new one is decoded, to keep peak memory
                    // lower.
                    if(photo != null){
                        photo.recycle();
                        photo = null;
                    }
                    LogUtil.i("图片文件大小："+new File(photoPath).length());

                    // The image is decoded with a 3000 by 3000 target, then resized by its long
                    // side with the same bound. A null result means the file could not be read.
                    Bitmap bitmap = FileUtils.decodeSampledBitmapFromPath(photoPath,3000,3000);

                    if(bitmap == null){
                        LogUtil.i("无效的图片路径");
                        return;
                    }
                    LogUtil.i("拍照返回图片1，宽"+bitmap.getWidth()+",高："+bitmap.getHeight());

                    LogUtil.i("拍照返回图片1，画布宽"+rl_photo_box.getWidth()+",高："+ rl_photo_box.getHeight());
                    photo = ImageUtil.autoResizeImageForLongSide(3000,3000, bitmap);
                    bitmap.recycle();
                    //添加圆角边
                    iv_photo_box.setImageBitmap(ImageUtil.toBimapRound(rl_photo_box.getWidth(), rl_photo_box.getHeight(),photo, ImageUtil.dip2px(mContext, 5.0F),"#FFFFFF"));//设置圆角半径
                }
                break;

            case GALLERY_RESULT_CODE:
                if(resultCode == Activity.RESULT_OK){
                    Uri uri = data.getData();
                    if(uri == null){
                        LogUtil.i("无效的图片路径");
                        return;
                    }

                    LogUtil.i("拍照返回图片路径:" + uri);
                    iv_photo_box.setVisibility(View.VISIBLE);
                    iv_camera_logo.setVisibility(View.GONE);
                    if(photo != null){
                        photo.recycle();
                        photo = null;
                    }

                    // The old photo is already released and the frame made visible at this point.
                    // A rejection here therefore leaves photo null, and doUpdata will ask for a
                    // photo again.
                    long fileSize = FileUtils.getUriFileSize(mContext,uri);

                    LogUtil.i("图片文件大小："+fileSize);

                    // A file of exactly 10485760 bytes is rejected, while one of 10485759 bytes
                    // passes.
                    if(PHOTO_MAX_SIZE <= fileSize){//如果图片超过指定大小
                        ToastUtil.showToast("图片超过10MB，请重新选择");
                        return;
                    }

                    Bitmap bitmap = FileUtils.decodeSampledBitmapFromResource(mContext, uri,3000,3000);
                    if(bitmap == null){
                        LogUtil.i("无效的图片路径");
                        return;
                    }
                    LogUtil.i("拍照返回图片1，宽"+bitmap.getWidth()+",高："+bitmap.getHeight());

                    LogUtil.i("拍照返回图片1，画布宽"+rl_photo_box.getWidth()+",高："+ rl_photo_box.getHeight());
                    photo = ImageUtil.autoResizeImageForLongSide(3000,3000, bitmap);
                    bitmap.recycle();
                    //添加圆角边
                    iv_photo_box.setImageBitmap(ImageUtil.toBimapRound(rl_photo_box.getWidth(), rl_photo_box.getHeight(),photo, ImageUtil.dip2px(mContext, 5.0F),"#FFFFFF"));//设置圆角半径

                }
                break;
            case ADDRESS_RESULT_CODE:
                // Success is signalled by ADDRESS_RESULT_CODE rather than RESULT_OK. The local
                // address only feeds the label; the field of the same name is filled at submit
                // from tv_address.
                if(resultCode == ADDRESS_RESULT_CODE){
                    String address =  data.getStringExtra("address");
                    longAlt = data.getStringExtra("longAlt");
                    tv_address.setText(address);

                    LogUtil.i("营业执照定位信息：选择地址得到的定位："+longAlt+"，得到的地址："+address);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void leftNavBack() {
        super.leftNavBack();

    }
    /**
     * Stays true from the start of an upload until a failure path or the save callback clears it,
     * which blocks a second submit in the meantime.
     */
    private boolean doUpdataIng = false;
    private String longAlt = "";
    /**
     * The checks run in order, and the first one that fails shows its toast and stops.
     */
    private void doUpdata() {
        if(doUpdataIng){
            ToastUtil.showToast("正在提交，请耐心等待");
            return;
        }
        // Both a visible frame and a bitmap are required. A query whose image is still loading
        // leaves photo null, so submit is refused until the load finishes.
        if(iv_photo_box.getVisibility() == View.GONE || photo == null){
            ToastUtil.showToast("请拍摄营业执照");
            return;
        }
        name = et_name.getText().toString();
        shopName = et_shop_name.getText().toString();
        phone = et_phone.getText().toString();
        address = tv_address.getText().toString();
        floorAddress = et_floor_address.getText().toString();
        bankName = et_bank_name.getText().toString();
        bankId = et_bank_id.getText().toString();
        if(name.isEmpty()){
            ToastUtil.showToast("请填写联系人姓名");
            return;
        }
        if(shopName.isEmpty()){
            ToastUtil.showToast("请填写公司名称");
            return;
        }
        if(phone.isEmpty()){
            ToastUtil.showToast("请填写联系电话");
            return;
        }
        // Address text alone is not enough. Coordinates are also needed, and they come from the
        // picker or from the query.
        if(address.isEmpty() || longAlt.isEmpty()){
            ToastUtil.showToast("请选择营业地址");
            return;
        }
        if(floorAddress.isEmpty()){
            ToastUtil.showToast("请填写楼号门牌");
            return;
        }
        if(bankName.isEmpty()){
            ToastUtil.showToast("请填写开户行名称");
            return;
        }
        if(bankId.isEmpty()){
            ToastUtil.showToast("请填写银行卡号");
            return;
        }
        // Only the length is checked, not whether the characters are digits. For example, 16
        // characters pass, while 9 or 21 are rejected.
        if(bankId.length()<10 || bankId.length()>20){
            ToastUtil.showToast("请输入正确的银行卡号");
            return;
        }
        if(phone.length()!=11){
            ToastUtil.showToast("请正确输入手机号");
            return;
        }
        // The flag and the loading dialog are set before the thread starts, so whichever callback
        // handles the result can reset them. The upload result comes back through
        // updataImageHandler.
        doUpdataIng = true;
        mLoadingDlg.show();
        new UpdataThread(mContext, photo, "https://upload.example/api/file_upload", updataImageHandler).start();
    }

    /**
     * Created during field initialisation, so it uses the activity's main-thread looper, and
     * callbacks can touch views. what 200 means the upload returned a body, which is carried as
     * JSON in obj.
     */
    Handler updataImageHandler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 200) {
                UpdataRequestBean updataRequestBean = JsonUtil.parseJsonToBean(msg.obj.toString(),UpdataRequestBean.class);
                // A code other than "200" means the server rejected the upload. Here the loading
                // dialog and the flag are reset at once. On the other path they stay set until the
                // save call answers.
                if(!updataRequestBean.getCode().equals("200")){
                    mLoadingDlg.dismiss();
                    doUpdataIng = false;
                    final MyDialog msgDialog = new MyDialog(mContext, 1);
                    msgDialog.setMsg(updataRequestBean.getMsg());
                    msgDialog.setOnOkClickListener(new View.OnClickListener() {//警告提示
                        @Override
                        public void onClick(View v) {
                            msgDialog.dismiss();
                        }
                    });

                    msgDialog.show();
                }else{
                    // The uploaded image's URL is saved together with the field snapshot taken in
                    // doUpdata.
                    String url = updataRequestBean.getData().getUrl();
                    AsyncHttpClientUtil.getInstance(mContext).userSeller_save(url, shopName, address, longAlt, phone, name, bankName, bankId, floorAddress, new DefaultAsyncCallback(mContext, mLoadingDlg){
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            doUpdataIng = false;
                            LogUtil.i("--------保存营业执照t："+t);
                            try {
                                JSONObject jObj = new JSONObject(t);
                                // The form is locked before the query runs again, so it stays
                                // read-only until the new status decides. The finally block closes
                                // the loading dialog for every outcome of onSuccess.
                                if(jObj.getString("code").equals("200")){
                                    allowUpdataFlag = false;
                                    queryBusinessLicense();
                                }else{
                                    final MyDialog dlg = new MyDialog(mContext, 1);
                                    dlg.setMsg(jObj.getString("msg"));
                                    dlg.setOnOkClickListener(new View.OnClickListener() {//警告提示
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                        }
                                    });
                                    dlg.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.i("提交审核失败1:"+e.getMessage());
                                ToastUtil.showToast("提交审核失败，请检查网络后重试");
                            }finally {
                                mLoadingDlg.dismiss();
                            }
                        }

                        @Override
                        public void onFail(int errorNo, String strMsg) {
                            super.onFail(errorNo, strMsg);
                            doUpdataIng = false;
                            mLoadingDlg.dismiss();
                            LogUtil.i("提交审核失败2:"+strMsg);
                            ToastUtil.showToast("提交审核失败，请检查网络后重试");
                        }
                    });
                }


            } else {
                // doUpdataIng is cleared on this path too.
                doUpdataIng = false;
                mLoadingDlg.dismiss();
                final MyDialog msgDialog = new MyDialog(mContext, 1);
                msgDialog.setMsg("上传失败");
                msgDialog.setOnOkClickListener(new View.OnClickListener() {//警告提示
                    @Override
                    public void onClick(View v) {
                        msgDialog.dismiss();
                    }
                });

                msgDialog.show();
            }

        }
    };

    /**
     * Hides the inputs and shows the read-only copies, then greys the submit button. It does not
     * change allowUpdataFlag; callers set that themselves.
     */
    private void setViewNotEdit(){
        et_name.setVisibility(View.GONE);
        et_shop_name.setVisibility(View.GONE);
        et_phone.setVisibility(View.GONE);
        et_floor_address.setVisibility(View.GONE);
        et_bank_name.setVisibility(View.GONE);
        et_bank_id.setVisibility(View.GONE);

        tv_name.setVisibility(View.VISIBLE);
        tv_shop_name.setVisibility(View.VISIBLE);
        tv_phone.setVisibility(View.VISIBLE);
        tv_floor_address.setVisibility(View.VISIBLE);
        tv_bank_name.setVisibility(View.VISIBLE);
        tv_bank_id.setVisibility(View.VISIBLE);

        tv_submit.setBackgroundResource(R.drawable.bg_btn_circular_90_gray_e6);
    }
    /**
     * Fills both the inputs and the read-only views, so whichever set ends up visible shows the
     * stored values. The status field then decides locking. A code that is not numeric makes
     * parseInt throw, which lands in the catch below.
     */
    private void queryBusinessLicense(){
        AsyncHttpClientUtil.getInstance(mContext).userSeller_findUserSeller(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------查询营业执照接口t："+t);
                try {
                    BusinessLicenseBean businessLicenseBean = JsonUtil.parseJsonToBean(t,BusinessLicenseBean.class);
                    if(Integer.parseInt(businessLicenseBean.getCode()) == 200){
                        BusinessLicenseBean.DataBean.ObjBean business = businessLicenseBean.getData().getObj();
                        // The saved coordinates let the picker open at the stored location. They
                        // also let submit pass the address check without picking again.
                        longAlt = business.getLongAlt();
                        et_name.setText(business.getContact());
                        et_phone.setText(business.getTel());
                        et_shop_name.setText(business.getName());
                        tv_address.setText(business.getAddress());
                        et_floor_address.setText(business.getAddressDetail());
                        et_bank_name.setText(business.getBank());
                        et_bank_id.setText(business.getBankCode());

                        tv_name.setText(business.getContact());
                        tv_phone.setText(business.getTel());
                        tv_shop_name.setText(business.getName());
                        tv_floor_address.setText(business.getAddressDetail());
                        tv_bank_name.setText(business.getBank());
                        tv_bank_id.setText(business.getBankCode());

                        LogUtil.i("营业执照定位信息：后台传给我的定位："+business.getLongAlt()+"，后台给我的地址："+business.getAddress());
                        if(business.getImg() != null && !business.getImg().isEmpty()){
                            iv_photo_box.setVisibility(View.VISIBLE);
                            iv_camera_logo.setVisibility(View.GONE);

                            if(photo != null){
                                photo.recycle();
                                photo = null;
                            }

                            String imageUrl = business.getImg();

                            // With both caches off, each query fetches the image from the network
                            // again. photo is set only when the load completes.
                            GlideApp.with(mContext)
                                    .asBitmap()
                                    .load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                                    .skipMemoryCache(true)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            photo = bitmap;
                                            LogUtil.i("拍照返回图片1，宽"+photo.getWidth()+",高："+ photo.getHeight());
                                            LogUtil.i("拍照返回图片1，画布宽"+ rl_photo_box.getWidth()+",高："+ rl_photo_box.getHeight());
                                            //添加圆角边
                                            iv_photo_box.setImageBitmap(ImageUtil.toBimapRound(rl_photo_box.getWidth(), rl_photo_box.getHeight(),photo, ImageUtil.dip2px(mContext, 5.0F),"#FFFFFF"));//设置圆角半径
                                        }
                                    });

                        }else{
                            iv_photo_box.setVisibility(View.GONE);
                            iv_camera_logo.setVisibility(View.VISIBLE);
                        }

                        // Status "0" locks the form and shows a pending label. "1" hides submit,
                        // shows the reason and locks. "2" shows the reason and unlocks. Any other
                        // value leaves allowUpdataFlag as it was.
                        if(business.getStatus().equals("0")){//审核中
                            allowUpdataFlag = false;
                            tv_submit.setText("审核中");
                            setViewNotEdit();
                        }else if(business.getStatus().equals("1")){//审核成功
                            allowUpdataFlag = false;
                            tv_submit.setVisibility(View.GONE);
                            tv_submit.setText("审核成功");
                            tv_title.setBackgroundColor(0XFFFEE9EE);
                            tv_title.setTextColor(0XFFE00032);
                            tv_title.setText(business.getReason());
                            setViewNotEdit();
                        }else if(business.getStatus().equals("2")){//审核失败
                            tv_submit.setText("立即开通");
                            tv_title.setBackgroundColor(0XFFFEE9EE);
                            tv_title.setTextColor(0XFFE00032);
                            tv_title.setText(business.getReason());
                            allowUpdataFlag = true;
                        }
                    }else{//无营业执照
                        tv_submit.setText("立即开通");
                        iv_photo_box.setVisibility(View.GONE);
                        iv_camera_logo.setVisibility(View.VISIBLE);
                        allowUpdataFlag = true;
                    }


                } catch (Exception e) {
                    // A parse error or missing data is handled the same way as no record.
                    allowUpdataFlag = true;
                    tv_submit.setText("立即开通");
                    iv_photo_box.setVisibility(View.GONE);
                    iv_camera_logo.setVisibility(View.VISIBLE);
                    LogUtil.i("查询营业执照失败1:"+e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // A failed query also unlocks the form, so submitting does not depend on the query
                // succeeding.
                allowUpdataFlag = true;
                tv_submit.setText("立即开通");
                iv_photo_box.setVisibility(View.GONE);
                iv_camera_logo.setVisibility(View.VISIBLE);
                LogUtil.i("查询营业执照失败2:"+strMsg);
            }
        });
    }

}
