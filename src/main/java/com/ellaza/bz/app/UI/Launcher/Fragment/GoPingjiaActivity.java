/*
 * Lets a user rate an order item with stars and a written comment and submit both to the server.
 * onCreate binds the views, reads the oid and pid extras, then initViews installs input filters on
 * the comment box and a listener that rewrites tv_title from the star value. The submit button
 * checks both inputs before calling buyOrder_comm, and the activity closes only when the response
 * JSON carries code 200.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GoPingjiaActivity extends BaseActivity {
    @Bind(R.id.simpleRatingBar)
    ScaleRatingBar simpleRatingBar;
    @Bind(R.id.et_pingjia)
    EditText etPingjia;
    @Bind(R.id.bt_pingjia)
    Button btPingjia;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private float ratingCounst;

    private String oid,pid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_pingjia);
        ButterKnife.bind(this);
        initNav("评价");
        initStatusBar();
        // oid and pid are stored for onViewClicked, which forwards them unchanged to
        // buyOrder_comm.
        oid = getIntent().getStringExtra("oid");
         pid = getIntent().getStringExtra("pid");
        initViews();
    }

    @Override
    protected void initViews() {

        // Returning an empty string replaces the whole inserted chunk and null keeps it as typed,
        // so a paste with one matching character anywhere in it is dropped entirely.
        InputFilter filter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so the pattern check sees each insertion before
        // MaxTextLengthFilter(100).
        InputFilter[] emojiFilters = {filter, new MaxTextLengthFilter(100)};
        etPingjia.setFilters(emojiFilters);

        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Exact 1.0 shows 较差, 2.0 and 3.0 both show 一般, and every other value, such as 4.0
                // or 5.0, falls through to 很棒.
                if (rating == 1.0) {
                    tv_title.setText("较差");
                } else if (rating == 2.0) {
                    tv_title.setText("一般");
                } else if (rating == 3.0) {
                    tv_title.setText("一般");
                } else {
                    tv_title.setText("很棒");
                }
            }
        });
    }

    @Override
    protected void initDatas() {

    }


    @OnClick(R.id.bt_pingjia)
    public void onViewClicked() {
        // A rating of 0 means no star is chosen; the comment is checked after trimming, so
        // whitespace-only text counts as empty.
        if (simpleRatingBar.getRating() == 0 ) {
            ToastUtil.showToast("您还没有评分");
            return;
        }
        if (etPingjia.getText().toString().trim().equals("")){
            ToastUtil.showToast("您还没有输入宝贵意见");

            return;
        }

        // The rating is sent as a string built by concatenation, e.g. a float 4.0 becomes "4.0",
        // and the trimmed comment matches what the check above tested.
        AsyncHttpClientUtil.getInstance(mContext).buyOrder_comm(etPingjia.getText().toString().trim(),""+simpleRatingBar.getRating(),oid, pid, new DefaultAsyncCallback(mContext,mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------用户去评价："+content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int state = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only code 200 closes the screen; any other code shows the server's msg text
                    // and leaves the form open for another try.
                    if (state == 200) {
                        ToastUtil.showToast("评价成功");
                        GoPingjiaActivity.this.finish();
                    } else {
                        ToastUtil.showToast(""+msg);
                    }
                } catch (JSONException e) {
                }
            }
        });

    }

}
