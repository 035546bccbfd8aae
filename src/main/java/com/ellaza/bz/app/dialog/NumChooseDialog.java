/*
 * A centered dialog for picking a whole-number quantity between 1 and an upper limit, which it
 * hands to a BuyListenter on confirm. The minus and plus buttons step preNum and write it into
 * numEt. The text watcher and the focus listener parse typed text back into preNum and clamp it,
 * so the field and preNum move together. A caller sets the limit with setMaxPreNum, the labels
 * with setTitleAndShengyufen and the listener with setOnGoClickListener. Confirm does nothing
 * until a listener is set.
 */
package com.ellaza.bz.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.CouponNewBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;

public class NumChooseDialog extends Dialog{
	
	private EditText numEt;
	/**
	 * Upper limit for the quantity. The plus and text checks treat 0 as no limit, but setMaxPreNum
	 * stores 100000000 instead of 0.
	 */
	private int maxPreNum = 0;
	/**
	 * Current quantity, starting at 1. The minus button never takes it below 1.
	 */
	private int preNum = 1;
	private TextView tv_go,tv_cancel,tv_title,tv_futitle,tv_minus,tv_plus;
	private Context mContext;
	String num;
	
	private CouponNewBean mBean;
	BuyListenter listenter;
	
	public NumChooseDialog(Context context) {
		super(context, R.style.AlertDialog1);
		mContext = context;
		initViews();
	}
	
	/**
	 * Resets both the field and preNum to 1. Setting the text also runs the text watcher, which
	 * sees "1" and stores 1 again.
	 */
	public void initVaria()
	{
		numEt.setText("1");
		preNum = 1;
	}
	
	public void setNumEnabled(boolean b){
		numEt.setEnabled(b);
	}
	
	public int getMaxPreNum() {
		return maxPreNum;
	}
	public void setMaxPreNum(int maxPreNum)
	{
		// A limit of 0 is stored as 100000000, so after this call the maxPreNum != 0 checks always
		// apply.
		if(maxPreNum == 0)
		{
			this.maxPreNum = 100000000;
		}else
		{
			this.maxPreNum = maxPreNum;
		}
	}
	
	public void setTitleAndShengyufen(String title,String num)
	{
		this.num = num;
		tv_title.setText(title);
		tv_futitle.setText("剩余"+num+"份");
	}
	
	private void initViews() {
		setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_num, null));
		setCanceledOnTouchOutside(true);
		
		final Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		final WindowManager.LayoutParams wl = window.getAttributes();
		// Width is three fifths of the screen, e.g. 648 px on a 1080 px-wide screen. The window
		// height wraps its content.
		int width = ScreenUtil.getScreenWidth(getContext()) * 3 / 5;
		int height = ScreenUtil.getScreenHeight(getContext()) * 1 / 2;
		wl.width = width;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_futitle = (TextView) findViewById(R.id.tv_futitle);
		
		tv_minus = (TextView)findViewById(R.id.tv_minus);
		tv_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (preNum <= 1) {
					ToastUtil.showToast("不能再减了！");
					return;
				}
				preNum--;
				numEt.setText("" + preNum);
			}
		});
		tv_plus = (TextView)findViewById(R.id.tv_add);
		tv_plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Plus stops silently at the limit: with maxPreNum 5 and preNum 5, 6 > 5 returns
				// without a change.
				if (maxPreNum!=0 && preNum + 1 > maxPreNum) {
					return;
				}
				preNum++;
				numEt.setText("" + preNum);
			}
		});
		
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		tv_go = (TextView) findViewById(R.id.tv_confirm);
		tv_go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (listenter != null) {
					String s = numEt.getText().toString();
					// An empty field counts as 1, both on screen and in the value passed to buy.
					if(TextUtil.isEmpty(s)){
						numEt.setText("1");
						s = "1";
					}
					int a = Integer.valueOf(s);
					listenter.buy(a);
					dismiss();
				}
			}
		});
		
		numEt = (EditText)findViewById(R.id.et_num);
		// 输入内容改变时限制在 1 到 maxPreNum 之间
		numEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				LogUtil.i("输入框，检测到输入内容改变："+s.toString());
				String str = s.toString();
				if(!TextUtil.isEmpty(str)){
					
					int a = 0;
					try {
						// If the text contains a dot, a stays 0 so the dot branch below can strip
						// the dot. A number too large for int throws and becomes
						// Integer.MAX_VALUE, which the limit check then clamps.
						if(!str.contains(".")) a = Integer.valueOf(str);
					} catch (NumberFormatException e) {
						a = Integer.MAX_VALUE;
					}
					// Example with maxPreNum 50: typing "80" replaces the text with "50", sets
					// preNum to 50 and puts the cursor after position 2. setText re-enters this
					// watcher, which then sees "50" and stores 50.
					if(maxPreNum != 0 && a>maxPreNum){
						numEt.setText("" + maxPreNum);
						preNum = maxPreNum;
						LogUtil.i("输入框，移动光标到："+numEt.getText().toString().length());
						numEt.setSelection(numEt.getText().toString().length());
					}else if(str.contains("."))
					{
						numEt.setText(str.replace(".", ""));
					}else if(str.equals("0") )
					{
						numEt.setText("1");
						preNum = 1;
						LogUtil.i("输入框，移动光标到："+numEt.getText().toString().length());
						numEt.setSelection(numEt.getText().toString().length());
					}else {
						preNum = a;
					}
					
				}
			}
		});
		// The field is rechecked both when it gains and when it loses focus: empty text becomes 1
		// and a value over the limit becomes the limit.
		numEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				String str = numEt.getText().toString();
				LogUtil.i("输入框，焦点改变"+hasFocus);
				if(!TextUtil.isEmpty(str)){
					
					int a = Integer.valueOf(str);
					if(maxPreNum != 0 && a>maxPreNum){
						numEt.setText("" + maxPreNum);
						preNum = maxPreNum;
					}else if(str.contains("."))
					{
						numEt.setText(str.replaceAll(".", ""));
					}else
					{
						preNum = a;
					}
					
				}else{
					numEt.setText("1");
					preNum = 1;
				}
				
			}
		});
		
	}
	
	public interface BuyListenter{
		public void buy(int num);
	}
	
	public void setOnCancelClickListener(View.OnClickListener l){
		tv_cancel.setOnClickListener(l);
	}
	/**
	 * Confirm only passes the quantity to buy and dismisses once this listener has been set.
	 */
	public void setOnGoClickListener(BuyListenter listenter){
		this.listenter = listenter;
	}

}
