/*
 * Adapts the async-http ResponseHandlerInterface so a request's outcome reaches onSuccess or
 * onFail on the thread that created this object, through a Handler. sendResponseMessage posts
 * what=0 with the UTF-8 body for status 200 and what=1 with the status code otherwise;
 * sendFailureMessage posts what=1 with the error's message. The base onSuccess and onFail only
 * hide the optional dialog or progress bar passed to the constructor. Most other interface methods
 * do nothing, and the URI and header getters return null.
 */
package com.ellaza.bz.app.Net;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 *描述：回调工具类
 */

@SuppressLint("HandlerLeak")
public class DefaultAsyncCallback implements ResponseHandlerInterface {
    private Dialog mDlg;
    private ProgressBar mBar;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, which
     * therefore must have one; that thread is where the callbacks run.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // what=0 carries the response body; what=1 carries the status code in arg1 and a
            // message in obj.
            switch (msg.what) {
                case 0:
                    onSuccess(String.valueOf(msg.obj));
                    break;
                case 1:
                    onFail(msg.arg1, String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };
    private Context mContext;
    public DefaultAsyncCallback(final Context context){
        mContext=context;
    }

    public DefaultAsyncCallback(final Context context,Dialog dlg){
        mContext=context;
        mDlg=dlg;
    }

    public DefaultAsyncCallback(final Context context,ProgressBar bar){
        mContext=context;
        mBar=bar;
    }

    @Override
    public void sendProgressMessage(int bytesWritten, int bytesTotal) {

    }

    @Override
    public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {

    }

    @Override
    public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Message msg=new Message();
        msg.what=1;
        msg.arg1=statusCode;
        // String.valueOf in the handler turns a null message into the text "null".
        msg.obj=error.getMessage();
        mHandler.sendMessage(msg);
    }

    @Override
    public void sendStartMessage() {
    }

    @Override
    public void sendFinishMessage() {}

    @Override
    public void sendResponseMessage(HttpResponse response) throws IOException {
        //如果相应正常
        if(response.getStatusLine().getStatusCode()==200){
            // The whole body is read into memory and decoded as UTF-8 before being posted.
            String body=EntityUtils.toString(response.getEntity(),"utf-8");
            Message msg=new Message();
            msg.what=0;
            msg.obj=body;
            mHandler.sendMessage(msg);
        }
        else{
            // 释放连接（不读完应答体，连接一直占着连接池）
            if(response.getEntity()!=null) response.getEntity().consumeContent();
            Message msg=new Message();
            msg.what=1;
            msg.arg1=response.getStatusLine().getStatusCode();
            // A non-200 status gets a fixed message, and the actual code is passed in arg1.
            msg.obj="返回数据错误！";
            mHandler.sendMessage(msg);
        }
    }

    public void onSuccess(String data){
        // Each constructor sets at most one of the dialog or the bar, so only one of them is ever
        // hidden.
        if(mDlg!=null&&mDlg.isShowing()){
            mDlg.dismiss();
        }else if(mBar!=null&&mBar.getVisibility()==View.VISIBLE){
            mBar.setVisibility(View.GONE);
        }
    }

    public void onFail(final int statusCode,String msg){
        if(mDlg!=null&&mDlg.isShowing()){
            mDlg.dismiss();
        }
        else if(mBar!=null&&mBar.getVisibility()==View.VISIBLE){
            mBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendRetryMessage() {

    }

    @Override
    public URI getRequestURI() {
        return null;
    }

    @Override
    public Header[] getRequestHeaders() {
        return null;
    }

    @Override
    public void setRequestURI(URI requestURI) {

    }

    @Override
    public void setRequestHeaders(Header[] requestHeaders) {

    }

    @Override
    public void setUseSynchronousMode(boolean useSynchronousMode) {

    }
}
