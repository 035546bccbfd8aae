/*
 * Manages the user's housing addresses for utility payments and queries the fees owed at one of
 * them. The address list loads from loadMyLifePayAddress. The four edit fields serve both adding
 * and editing, and editKey records which one: it is null for a new address and holds the address
 * id after onEdit. A tap on an address sends the selected fee type (estateType, from the radio
 * group), the address fields and the billing cycle to loadPropertyInfo, and the returned items
 * fill the cost list. Saving reloads the whole address list, while deleting removes only the one
 * bean locally.
 */
package com.ellaza.bz.app.activity.user.lifepay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.user.lifepay.adapter.CostInfoListAdapter;
import com.ellaza.bz.app.activity.user.lifepay.adapter.MyLifePayAddressAdapter;
import com.ellaza.bz.app.activity.user.lifepay.bean.MyLifePayAddressBean;
import com.ellaza.bz.app.activity.user.lifepay.bean.PayCostInfoBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活缴费：KEY_TITLE 为标题。
 * 我的缴费地址 housingInfor_list（data.items）；新增/修改 housingInfor_save；删除 housingInfor_del；
 * 点一个地址 → 按所选费用类型查询费用 estate_property / estate_park / estate_steam（data.items 为费用明细）。
 */
public class LifePayActivity extends BaseActivity {

	public static final String KEY_TITLE = "KEY_TITLE";

	/**
	 * The address list backs addrAdapter and is only cleared and refilled in place.
	 */
	private List<MyLifePayAddressBean> addrList;
	private MyLifePayAddressAdapter addrAdapter;
	/**
	 * The cost list backs costAdapter and holds the items of the most recent fee query only.
	 */
	private List<PayCostInfoBean.CostInfoBean> costList;
	private CostInfoListAdapter costAdapter;

	/**
	 * Four fields describe an address; cycleEdit is the billing cycle, used only for fee queries.
	 */
	private EditText communityEdit, buildingEdit, cellEdit, roomEdit, cycleEdit;
	/** 1 物业费 2 停车费 3 取暖费 */
	private String estateType = "1";
	/** 正在修改的地址 id，新增时为 null */
	private String editKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_life_pay);
		initNavHeader();
		String title = getIntent().getStringExtra(KEY_TITLE);
		// Falls back to the default title when the extra is missing or empty.
		initNav(TextUtil.isEmpty(title) ? "生活缴费" : title);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		communityEdit = (EditText) findViewById(R.id.et_community_name);
		buildingEdit = (EditText) findViewById(R.id.et_building);
		cellEdit = (EditText) findViewById(R.id.et_cell);
		roomEdit = (EditText) findViewById(R.id.et_house_number);
		cycleEdit = (EditText) findViewById(R.id.et_cycle);

		((RadioGroup) findViewById(R.id.rg_estate_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_estate_park) {
					estateType = "2";
				} else if (checkedId == R.id.rb_estate_steam) {
					estateType = "3";
				} else {
					// Any button other than park or heating, including the property button,
					// selects type 1.
					estateType = "1";
				}
				// 取暖费不按周期
				cycleEdit.setVisibility("3".equals(estateType) ? View.GONE : View.VISIBLE);
			}
		});

		addrList = new ArrayList<MyLifePayAddressBean>();
		// This adapter takes the list first and the context second, the reverse of the
		// RowListAdapter subclasses.
		addrAdapter = new MyLifePayAddressAdapter(addrList, mContext);
		addrAdapter.setOnMyLifePayAddressListener(new MyLifePayAddressAdapter.MyLifePayAddressListener() {
			@Override
			public void onEdit(MyLifePayAddressBean bean) {
				// Setting editKey makes the next save update this address rather than add a new
				// one; the fields are filled so they can be changed.
				editKey = bean.getHousingId();
				communityEdit.setText(bean.getCcArea());
				buildingEdit.setText(bean.getBlock());
				cellEdit.setText(bean.getUnit());
				roomEdit.setText(bean.getRoom());
			}

			@Override
			public void onDelete(MyLifePayAddressBean bean, int position) {
				deleteAddress(bean);
			}
		});
		ListView addrListView = (ListView) findViewById(R.id.lv_lifepay_address);
		addrListView.setAdapter(addrAdapter);
		addrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes addrList directly, which holds only while the list view
				// has no header rows.
				loadCost(addrList.get(position));
			}
		});

		costList = new ArrayList<PayCostInfoBean.CostInfoBean>();
		costAdapter = new CostInfoListAdapter(costList, mContext);
		((ListView) findViewById(R.id.lv_cost_info)).setAdapter(costAdapter);

		findViewById(R.id.Btn_save_address).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAddress();
			}
		});
	}

	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).loadMyLifePayAddress(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Cleared before the code check, so a failed load shows no addresses.
					addrList.clear();
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						// A success without items leaves the list empty.
						if (data.has("items")) {
							Type type = new TypeToken<List<MyLifePayAddressBean>>() {}.getType();
							List<MyLifePayAddressBean> temp = new Gson().fromJson(data.getString("items"), type);
							addrList.addAll(temp);
						}
					}
					addrAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private String text(EditText edit) {
		// Trimmed so that input made only of spaces counts as empty in the checks.
		return edit.getText().toString().trim();
	}

	private void saveAddress() {
		// All four address fields are required; the billing cycle is not needed for saving.
		if (TextUtil.isEmpty(text(communityEdit)) || TextUtil.isEmpty(text(buildingEdit))
				|| TextUtil.isEmpty(text(cellEdit)) || TextUtil.isEmpty(text(roomEdit))) {
			Toast.makeText(mContext, "请填写小区、楼号、单元和门牌号", Toast.LENGTH_SHORT).show();
			return;
		}
		// editKey is null for a new address and holds the address id when editing.
		AsyncHttpClientUtil.getInstance(mContext).saveLifePayAddress(text(communityEdit), text(buildingEdit),
				text(cellEdit), text(roomEdit), editKey, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					if (json.getInt("code") == 200) {
						// Only on success are the form and editKey reset, so the next save adds a
						// new address; on failure the form keeps its input for another try.
						editKey = null;
						communityEdit.setText("");
						buildingEdit.setText("");
						cellEdit.setText("");
						roomEdit.setText("");
						initDatas();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void deleteAddress(final MyLifePayAddressBean bean) {
		AsyncHttpClientUtil.getInstance(mContext).delMyLifePayAddress(bean.getHousingId(), new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						// Removed locally without reloading from the server; this assumes the bean
						// passed in is the one held in addrList.
						addrList.remove(bean);
						addrAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void loadCost(MyLifePayAddressBean bean) {
		// The cycle is read at tap time, so changing it means tapping the address again.
		String cycle = text(cycleEdit);
		// Example: with estateType "1" and an empty cycle, the query is blocked; with "3"
		// (heating), an empty cycle is allowed and sent as is.
		if (!"3".equals(estateType) && TextUtil.isEmpty(cycle)) {
			Toast.makeText(mContext, "请填写缴费周期", Toast.LENGTH_SHORT).show();
			return;
		}
		AsyncHttpClientUtil.getInstance(mContext).loadPropertyInfo(estateType, bean.getCcArea(), bean.getUnit(),
				bean.getBlock(), bean.getRoom(), cycle, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Cleared before the code check, so the costs of an earlier address never
					// remain after a failed query.
					costList.clear();
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						if (data.has("items")) {
							Type type = new TypeToken<List<PayCostInfoBean.CostInfoBean>>() {}.getType();
							List<PayCostInfoBean.CostInfoBean> temp = new Gson().fromJson(data.getString("items"), type);
							costList.addAll(temp);
						}
					} else {
						// On failure the server message is shown and the emptied list is still
						// refreshed below.
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
					costAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
