/*
 * Turns an image-captcha HTTP response into a Bitmap. The overridden send methods read the
 * response, decode the body and post a message to mHandler. The handler then calls onSuccess with
 * the Bitmap, or onFail with a status and a text, on the handler's thread. Subclasses override
 * onSuccess to receive the image.
 */
package com.ellaza.bz.app.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.ellaza.bz.app.Net.DefaultAsyncCallback;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 *描述：图片验证码回调，把返回的图片数据解码成 Bitmap
 * 其余的 ResponseHandlerInterface 方法和 onFail 来自 DefaultAsyncCallback（不带加载框，onFail 什么也不做）。
 */

@SuppressLint("HandlerLeak")
public class ImgCodeAsyncCallback extends DefaultAsyncCallback {
    /**
     * Bound to the Looper of the thread that builds this object, so onSuccess and onFail run on
     * that thread. what 0 carries the Bitmap; what 1 carries the status in arg1 and a text in obj.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    onSuccess((Bitmap) msg.obj);
                    break;
                case 1:
                    onFail(msg.arg1, String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };
    public ImgCodeAsyncCallback(final Context context){
        super(context);
    }

    @Override
    public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Message msg=new Message();
        msg.what=1;
        msg.arg1=statusCode;
        // A null error gives a null obj, which String.valueOf in the handler turns into the text
        // "null".
        msg.obj=error==null?null:error.getMessage();
        mHandler.sendMessage(msg);
    }

    @Override
    public void sendResponseMessage(HttpResponse response) throws IOException {
        Message msg=new Message();
        // Only status 200 reads the body; a 200 whose bytes BitmapFactory cannot decode still goes
        // to onFail, with status 200 and the image-data-error text.
        if(response.getStatusLine().getStatusCode()==200){
            byte[] body=EntityUtils.toByteArray(response.getEntity());
            Bitmap bitmap=body==null?null:BitmapFactory.decodeByteArray(body,0,body.length);
            if(bitmap!=null){
                msg.what=0;
                msg.obj=bitmap;
            }else{
                msg.what=1;
                msg.arg1=200;
                msg.obj="图片数据错误！";
            }
        }
        else{
            msg.what=1;
            msg.arg1=response.getStatusLine().getStatusCode();
            msg.obj="返回数据错误！";
        }
        mHandler.sendMessage(msg);
    }

    /**
     * Empty by default; subclasses override it to take the decoded captcha.
     */
    public void onSuccess(Bitmap bitmap){
    }
}
