/*
 * Shows a progress dialog that the back key cannot cancel, with one text line that starts as
 * "loading..." and can be replaced by a string or a string resource. The layout's dialog_view
 * container is set as content, matching the window in both directions.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;

public class LoadingDialog extends Dialog{

    private TextView tipTextView;
    
    public LoadingDialog(Context context){
        super(context,R.style.LoadingDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout)v.findViewById(R.id.dialog_view);
        tipTextView = (TextView)v.findViewById(R.id.TextView_dlg_loading_msg);
        tipTextView.setText("loading...");
        setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setCancelable(false);
    }
    
    public void setMessage(String msg){
        tipTextView.setText(msg);
    }

    /**
     * The int is a string resource id, not a number to print; TextView resolves it to its text.
     */
    public void setMessage(int msgRes){
        tipTextView.setText(msgRes);
    }
}
