/*
 * Shows a bottom sheet for choosing a product's specification values and quantity, then adds the
 * chosen stock entry to the shopping cart over HTTP. refreshUI builds one row of tags per
 * specification class and records the first value of each in select. Every tag click updates
 * select and calls getSelect, which copies the choices into sels through checkSelect and looks up
 * the matching stock entry to fill price, oldPrice, kucun, display and stock. The pay button needs
 * a positive kucun before addGoodsToCar sends stock, count and the goods id and version. dismiss
 * recomputes the selection and hands those fields and count to the SubmitListener.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.GoodsSelectAdapter;
import com.brilavan.superstar.entity.SelectSubKeyValue;
import com.brilavan.superstar.entity.mall.ResGoodsDetail_Sigma;
import com.brilavan.superstar.entity.shopcar.ReqAddGoodsToCarNew;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.flowlayout.FlowLayout;
import com.brilavan.superstar.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailSelectDialog extends Dialog {

	private Context mContext;
	@InjectView(R.id.iv_sale_image)
	ImageView ivSaleImage;
	@InjectView(R.id.tv_sale_name)
	TextView tvSaleName;
	@InjectView(R.id.iv_close)
	ImageView ivClose;
	@InjectView(R.id.tv_sale_price)
	TextView tvSalePrice;
	@InjectView(R.id.tv_sale_kucun)
	TextView tvSaleKucun;
	@InjectView(R.id.ll_style)
	LinearLayout llStyle;
	@InjectView(R.id.tv_num_tag)
	TextView tvNumTag;
	@InjectView(R.id.tv_sub)
	TextView tvSub;
	@InjectView(R.id.tv_count)
	TextView tvCount;
	@InjectView(R.id.tv_add)
	TextView tvAdd;
	@InjectView(R.id.rl_wechat)
	LinearLayout rlWechat;
	@InjectView(R.id.btn_pay)
	Button btnPay;
	/**
	 * Sent with the cart request as the item's agent user.
	 */
	private String yiren;
	private ResGoodsDetail_Sigma.ResultBean resultInfo;
	private List<ResGoodsDetail_Sigma.ResultBean.StockAndPriceBean> stockAndPrices;
	private LayoutInflater inflate;
	private View itemView;
	private ShareUtils mShareUtils;
	/**
	 * Maps each specification class name to the id of its chosen value; refreshUI replaces it with
	 * a new map.
	 */
	private Map<String,Integer> select;
	/**
	 * Holds the values of select, filled by checkSelect in the map's iteration order, so no code
	 * may rely on which class comes first.
	 */
	private int[] sels;
	private SubmitListener listener;
	private String price;
	private String oldPrice;
	/**
	 * Quantity of the matched stock entry as text. getSelect resets it to "0" before matching, so
	 * the pay button's parseInt always gets a number once select has entries.
	 */
	private String kucun;
	private String display;
	/**
	 * Id of the matched stock entry, not a quantity. It is sent as the stock id when adding to the
	 * cart and stays 0 when nothing matches.
	 */
	private int stock = 0;
	/**
	 * Quantity to buy. The minus button keeps it at 1 or more, and the plus button has no upper
	 * bound here.
	 */
	private int count = 1;
	private int goodsId;
	private int goodsVer;
	public interface SubmitListener {
		void onOk(String price,String oldPrice,String kucun,String display,int stock, int count);
	}

	/**
	 * Reads the stock list, goods id and version from resultInfo at once, so resultInfo must be
	 * non-null.
	 */
	public GoodsDetailSelectDialog(Context context, ResGoodsDetail_Sigma.ResultBean resultInfo,String yirenId,SubmitListener listener) {
		super(context, R.style.ActionSheetDialogStyle);
		this.mContext = context;
		this.yiren = yirenId;
		this.resultInfo = resultInfo;
		this.stockAndPrices = resultInfo.getStockAndPrice();
		this.inflate = LayoutInflater.from(mContext);
		this.mShareUtils = new ShareUtils(mContext);
		this.listener = listener;
		this.goodsId = resultInfo.getId();
		this.goodsVer = resultInfo.getVer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_qianggou);
		ButterKnife.inject(this);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// mContext must be an Activity, otherwise this cast throws. The dialog is stretched to the
		// display's full width and pinned to the bottom.
		WindowManager wm = ((Activity)mContext).getWindowManager();
		Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
		int width = d.getWidth();
		lp.width = width; // 宽度
		dialogWindow.setAttributes(lp);

		if (resultInfo != null) {
			// Builds the specification rows and shows the starting quantity, matching count's
			// initial value of 1.
			refreshUI(resultInfo);
			tvCount.setText("1");
		}

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		tvSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// At 1 the count does not change and a toast is shown instead; for example, a tap
				// at count 1 leaves 1.
				if (count > 1) {
					count = count - 1;
					tvCount.setText(count + "");
				} else {
					ToastUtil.showShort(mContext, "数量不能小于1～");
				}
			}
		});

		tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				count = count + 1;
				tvCount.setText(count + "");
			}
		});

		btnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// getSelect first refreshes kucun from the current choices, so the stock check
				// uses the matched entry. With no match kucun is "0" and the out-of-stock toast
				// appears.
				if (getSelect()) {
					if (Integer.parseInt(kucun) > 0) {
						addGoodsToCar();
					} else {
						ToastUtil.showShort(mContext, "该商品没有库存了～");
					}
				}
			}
		});

	}

	/**
	 * Appends one inflated row per specification class to llStyle, so a second call adds rows
	 * beside the old ones while select is replaced. Each class must have at least one value,
	 * because its first value is preselected and stored in select.
	 */
	public void refreshUI(ResGoodsDetail_Sigma.ResultBean resultInfo) {
		tvSaleName.setText(resultInfo.getName());
		Glide.with(mContext).load(resultInfo.getLogo().getUrl())
				.bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8)))
				.placeholder(R.mipmap.defalt_goods)
				.error(R.mipmap.defalt_goods)
				.into(ivSaleImage);

		// 循环加入分类数据
		final List<ResGoodsDetail_Sigma.ResultBean.SpectsBeanX> detailItem = resultInfo.getSpects();
		select = new HashMap<String,Integer>();
		for (int i = 0; i < detailItem.size(); i++) {
			final ResGoodsDetail_Sigma.ResultBean.SpectsBeanX item = detailItem.get(i);
			itemView = inflate.inflate(R.layout.part_goods_selecte_item, null);
			llStyle.addView(itemView);
			TextView tv = (TextView) itemView.findViewById(R.id.tv_weidu_title);
			tv.setText(item.getSpectClassInfo().getName() + ":");
			final TagFlowLayout gv_set_item = (TagFlowLayout) itemView.findViewById(R.id.gv_set_item);
			// The class name is kept on the tag layout so the click handler can find its key in
			// select.
			gv_set_item.setTag(item.getSpectClassInfo().getName());
			final List<SelectSubKeyValue> subItem = convertSpect(item.getSpects());
			for(SelectSubKeyValue value : subItem) {
				value.setChecked(false);
			}
			subItem.get(0).setChecked(true);
			select.put(item.getSpectClassInfo().getName(),subItem.get(0).getId());

			final GoodsSelectAdapter goodsSelectAdapter = new GoodsSelectAdapter(subItem, mContext);
			gv_set_item.setAdapter(goodsSelectAdapter);
			gv_set_item.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent) {
					// Clears every value in this class before checking the tapped one, so each row
					// keeps one checked value. It then stores that value's id and reruns the stock
					// lookup so the price and stock labels follow the choice.
					for(SelectSubKeyValue subValue : subItem) {
						subValue.setChecked(false);
					}
					subItem.get(position).setChecked(true);
					goodsSelectAdapter.notifyDataChanged();
					select.put((String) gv_set_item.getTag(),subItem.get(position).getId());
					getSelect();
					return true;
				}
			});
		}
		// Runs the lookup once for the preselected first values, so the labels show a price before
		// any tap.
		getSelect();
	}

	/**
	 * Copies each spec's id and name into unchecked SelectSubKeyValue items; a null or empty list
	 * gives an empty list.
	 */
	private List<SelectSubKeyValue> convertSpect(List<ResGoodsDetail_Sigma.ResultBean.SpectsBeanX.SpectsBean > spects) {
		List<SelectSubKeyValue> spects_old = new ArrayList<>();
		if (spects != null && spects.size() > 0) {
			for(int i=0; i<spects.size(); i++) {
				SelectSubKeyValue s = new SelectSubKeyValue();
				s.setId(spects.get(i).getId());
				s.setName(spects.get(i).getName());
				s.setChecked(false);
				spects_old.add(s);
			}
		}
		return spects_old;
	}

	/**
	 * Finds the stock entry matching select and updates the price and stock labels. Only one or
	 * two spec classes are matched; with more, or with no matching entry, the fields are cleared
	 * and the stock shows 0. A later
	 * matching entry overwrites an earlier one. Returns checkSelect's result.
	 */
	public boolean getSelect() {
		boolean isSelect = false;
		isSelect = checkSelect();
		if (isSelect) {
			// All output fields are reset before the loop, so a choice with no matching entry
			// keeps no price from an earlier choice.
			this.stock = 0;
			this.display = null;
			this.price = null;
			this.oldPrice = null;
			this.kucun = "0";
			tvSalePrice.setText("");
			tvSaleKucun.setText("(库存：0)");
			for (ResGoodsDetail_Sigma.ResultBean.StockAndPriceBean bean : stockAndPrices) {
				// With one class, only spect1 is compared.
				if (select.size() == 1) {
					if (bean.getSpect1().getId() == sels[0]) {
						this.stock = bean.getId();
						String str = "";
						// Joins the display strings, each followed by a space; for example, Red
						// and XL give "Red XL ".
						for (String ss : bean.getDisplay()) {
							str += ss + " ";
						}
						this.display = str;

						this.price = bean.getPrice();
						this.oldPrice = bean.getOldPrice();

						this.kucun = bean.getQuantity() + "";

						tvSalePrice.setText("¥" + bean.getPrice());
						tvSaleKucun.setText("(库存："+ bean.getQuantity() +")");
					}
				} else if (select.size() == 2) {
					// With two classes, an entry that has a second spec matches when its pair
					// equals sels in either order, since sels follows HashMap order. For example,
					// spect1 7 and spect2 9 match both sels [9, 7] and [7, 9].
					if (bean.getSpect2() != null) {
						if ((bean.getSpect1().getId() == sels[0] && bean.getSpect2().getId() == sels[1]) ||
								(bean.getSpect1().getId() == sels[1] && bean.getSpect2().getId() == sels[0])) {
							this.stock = bean.getId();
							String str = "";
							for (String ss : bean.getDisplay()) {
								str += ss + " ";
							}
							this.display = str;

							this.price = bean.getPrice();
							this.oldPrice = bean.getOldPrice();

							this.kucun = bean.getQuantity() + "";

							tvSalePrice.setText("¥" + bean.getPrice());
							tvSaleKucun.setText("(库存："+ bean.getQuantity() +")");
						}
					} else {
						// An entry without spect2 matches if its spect1 equals either chosen id.
						if ((bean.getSpect1().getId() == sels[0] || bean.getSpect1().getId() == sels[1])) {
							this.stock = bean.getId();
							String str = "";
							for (String ss : bean.getDisplay()) {
								str += ss + " ";
							}
							this.display = str;

							this.price = bean.getPrice();
							this.oldPrice = bean.getOldPrice();

							this.kucun = bean.getQuantity() + "";

							tvSalePrice.setText("¥" + bean.getPrice());
							tvSaleKucun.setText("(库存："+ bean.getQuantity() +")");
						}
					}
				}
			}
		}
		return isSelect;
	}

	/**
	 * Copies the chosen ids into sels and returns true whenever select has any entry. A value of 0
	 * shows a "not yet chosen" toast for that class but still counts as selected. An empty select
	 * returns false and leaves sels empty.
	 */
	private boolean checkSelect() {
		sels = new int[select.size()];
		int length = 0;
		boolean isAllCheck = false;
		for (Map.Entry<String,Integer> entry : select.entrySet()) {
			if (entry.getValue() == 0) {
				ToastUtil.showShort(mContext,"您还未选择 " + entry.getKey());
			}
			sels[length++] = entry.getValue();
			isAllCheck = true;
		}
		return isAllCheck;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs after the window closes, both from the close button and after a successful cart
		// add, and recomputes the match first. The listener gets nothing if select is empty.
		if (listener != null && getSelect()) {
			listener.onOk(price,oldPrice,kucun,display,stock, count);
		}
	}

	/**
	 * Builds the cart request from the current user id, count, matched stock id, yiren and the
	 * goods id and version. It signs the request and posts it as JSON.
	 */
	public void addGoodsToCar() {
		long userId = mShareUtils.getUserId();
		String appKey = "YOUR_APP_KEY";
		long time = System.currentTimeMillis();
		ReqAddGoodsToCarNew addGoodsToCar = new ReqAddGoodsToCarNew();

		ReqAddGoodsToCarNew.UserBean userBean = new ReqAddGoodsToCarNew.UserBean();
		userBean.setUserId(userId + "");
		addGoodsToCar.setUser(userBean);

		ReqAddGoodsToCarNew.ItemBean itemBean = new ReqAddGoodsToCarNew.ItemBean();
		itemBean.setCount(count);
		itemBean.setStockId(this.stock);
		itemBean.setAgentUser(this.yiren);
		ReqAddGoodsToCarNew.GoodsBean goodsBean = new ReqAddGoodsToCarNew.GoodsBean();
		goodsBean.setId(this.goodsId);
		goodsBean.setVer(this.goodsVer);
		itemBean.setGoods(goodsBean);
		addGoodsToCar.setItem(itemBean);

		// The sign is computed before time and appKey are set on the request. time is passed in,
		// so the sign and the body carry the same timestamp.
		addGoodsToCar.setSign(MD5Generator.aboutAddrSign(addGoodsToCar, time));
		addGoodsToCar.setTime(time);
		addGoodsToCar.setAppKey(appKey);
		HttpHelper.HttpPostJsonForMyShop("/buy/cart/add.do", 
				JSONObject.toJSONString(addGoodsToCar), this, new HttpCallBack() {

			@Override
			public void onSuccess(String msg, String data) {
				JSONObject jo = JSON.parseObject(data);
				boolean success = jo.getBoolean("success");
				// Only a true success flag in the response data dismisses the dialog, which then
				// reports the selection to the listener. Otherwise the dialog stays open and shows
				// a failure toast.
				if (success) {
					ToastUtil.showShort(mContext, "添加成功");
					dismiss();
				} else {
					ToastUtil.showShort(mContext, "添加失败");
				}
			}

			@Override
			public void onFailure(String msg) {
				ToastUtil.showShort(mContext, "添加失败");
			}
		});
	}
}
