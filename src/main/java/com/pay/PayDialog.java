/*
 * Builds and shows a payment-method picker dialog for the current order, sized from design values
 * for a 1280-pixel-wide screen. The constructor inflates the layout, looks up every view, takes
 * the order and result callback from JJ_GameCenter, and starts payment SDK setup at once. initView
 * must be called next with the server's config JSON: it fills sdkSetting, then either pays at once
 * through CMCCPayment or sizes, shows and wires up the dialog. Each payment class gets the same
 * Activity and Handler. exit dismisses the dialog, and its two-argument form also passes the
 * result to sdkCallback.
 */
package com.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.entity.OrderInfo;
import com.pay.entity.PaymentTactics;
import com.pay.entity.SDKCallback;
import com.pay.entity.SDKSetting;
import com.pay.payment.AliPayment;
import com.pay.payment.CMCCPayment;
import com.pay.payment.CTCCPayment;
import com.pay.payment.CUCCPayment;
import com.pay.payment.InitSDK;
import com.pay.payment.UnionPayment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 支付页面
 */
@SuppressLint("InflateParams")
public class PayDialog{
	private Activity activity;
	private final View view;
	private final Dialog dialog;
	/**
	 * screenW is the device width in pixels, read once in the constructor, so later changes in
	 * screen width are not picked up.
	 */
	private int screenW,designW;
	/**
	 * Filled only by initView from the server's data object; showItem and the phone text read it
	 * afterwards.
	 */
	public SDKSetting sdkSetting;
	public SDKCallback sdkCallback;
	public OrderInfo orderInfo;
	private RelativeLayout titLayout; 
	private TextView goodstv,pricetv,prompttv,bottomtv,phonetv;
	private TextView closeTextView;
	
	private LinearLayout smsLinearLayout,
							apLinearLayout,
							unionLinearLayout;
	
	private View smsView,apView,
					unionView;
	
	private RelativeLayout smslayout,aplayout,
							unionlayout;
	
	private ImageView smsImage,apImage,
						unionImage;
	private ImageView smsTagImage,apTagImage,
						unionTagImage;
	
	private TextView smstv,aptv,uniontv;
	/**
	 * Holds the trade number passed to setTn; nothing in this class reads it.
	 */
	public String tn;
	/**
	 * Assigned only in showLoading; a later showLoading replaces the reference.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * The Handler passed to the SDK init and to every payment class, which receive the same
	 * instance.
	 */
	private Handler handler;
	
	public PayDialog(Context mContext,Handler handler) {
		this.handler=handler;
		activity=(Activity)mContext;
		view = LayoutInflater.from(mContext).inflate(R.layout.paydialog, null);
		screenW=mContext.getResources().getDisplayMetrics().widthPixels;
		// The screen width the design sizes are for. Every size below is a design value times screenW /
		// 1280, so the dialog scales with screen width only.
		designW=1280;
		titLayout=(RelativeLayout) view.findViewById(R.id.paydialog_titlayout);
		bottomtv=(TextView) view.findViewById(R.id.paydialog_bottomiv);
		closeTextView=(TextView) view.findViewById(R.id.paydialog_closetv);
		dialog= new Dialog(mContext, R.style.MyDialog);
		goodstv=(TextView) view.findViewById(R.id.paydialog_goods);
		pricetv=(TextView) view.findViewById(R.id.paydialog_price);
		prompttv=(TextView) view.findViewById(R.id.paydialog_prompt);
		phonetv=(TextView) view.findViewById(R.id.phonetv);
		
		smsLinearLayout=(LinearLayout)view.findViewById(R.id.sms_layout);
		apLinearLayout=(LinearLayout)view.findViewById(R.id.ap_layout);
		unionLinearLayout=(LinearLayout)view.findViewById(R.id.union_layout);
		
		smsView=view.findViewById(R.id.sms_pay);
		apView=view.findViewById(R.id.ap_pay);
		unionView=view.findViewById(R.id.union_pay);
		
		smslayout=(RelativeLayout) smsView.findViewById(R.id.item_layout);
		smsImage=(ImageView) smsView.findViewById(R.id.item_iv);
		smsTagImage=(ImageView) smsView.findViewById(R.id.tag_iv);
		smstv=(TextView) smsView.findViewById(R.id.item_tv);
		smsImage.setBackgroundResource(R.drawable.pay_14);
		
		aplayout=(RelativeLayout) apView.findViewById(R.id.item_layout);
		apImage=(ImageView) apView.findViewById(R.id.item_iv);
		apTagImage=(ImageView) apView.findViewById(R.id.tag_iv);
		aptv=(TextView) apView.findViewById(R.id.item_tv);
		apImage.setBackgroundResource(R.drawable.pay_11);
		
		unionlayout=(RelativeLayout) unionView.findViewById(R.id.item_layout);
		unionImage=(ImageView) unionView.findViewById(R.id.item_iv);
		unionTagImage=(ImageView) unionView.findViewById(R.id.tag_iv);
		uniontv=(TextView) unionView.findViewById(R.id.item_tv);
		unionImage.setBackgroundResource(R.drawable.pay_08);
		// Order info and callback must already be set on JJ_GameCenter, since initSDK reads
		// orderInfo right away.
		orderInfo=JJ_GameCenter.getInstance().getOrderInfo();
		sdkCallback=JJ_GameCenter.getInstance().getSdkCallback();
		sdkSetting=new SDKSetting();
		// Runs last so that orderInfo is set before its fields are copied into the init params.
		initSDK(activity);
	}

	/**
	 * 初始化支付SDK
	 * @param activity Activity
	 */
	private void initSDK(Activity activity) {
		InitSDK sdk = new InitSDK();
		sdk.putParam("appid", orderInfo.getAppid());
		sdk.putParam("version", orderInfo.getVersion());
		sdk.putParam("sp_type", orderInfo.getP_sptype());
		sdk.putParam("channel_id", orderInfo.getChannel_id());
		sdk.putParam("player_id", orderInfo.getPlayer_id());
		// Total fee is sent as its string form, like the other params.
		sdk.putParam("total_fee", String.valueOf(orderInfo.getTotal_fee()));
		sdk.init(activity,handler);
	}
	
	/**
	 * 初始化部分控件
	 * @param jsonString 服务端返回的配置
	 */
	public void initView(String jsonString){
		JSONObject jobj = JSON.parseObject(jsonString);
		// Only status "0" does anything; any other status leaves sdkSetting empty and shows no
		// dialog.
		if("0".equals(jobj.getString("status"))){
			// The data value is turned back into JSON text and parsed again as an object.
			JSONObject data=JSON.parseObject(String.valueOf(jobj.get("data")));
			sdkSetting.setLimit(data.getInteger("limit"));
			sdkSetting.setCus_phone(data.getString("cus_phone"));
			sdkSetting.setCus_qq(data.getString("cus_qq"));
			sdkSetting.setSms_type(data.getInteger("sms_type"));
			sdkSetting.setPay_mode(data.getInteger("pay_mode"));
			sdkSetting.setPay_filter(data.getInteger("pay_filter"));
			sdkSetting.setTactics_list((ArrayList<PaymentTactics>)JSON.parseArray(data.getString("tactics_list"), PaymentTactics.class));
			// pay_filter 1 skips the picker and goes straight to the CMCC payment; any other value
			// builds and shows the dialog.
			if(sdkSetting.getPay_filter()==1){
				cmccPay();
			}else{
				initdialog();
			}
			
		}
	}
	
	/**
	 * 初始化支付界面
	 */
	private void initdialog() {
		
		RelativeLayout.LayoutParams params=(LayoutParams) titLayout.getLayoutParams();
		// Multiplying before dividing keeps precision with integer maths: on a 720-pixel-wide
		// screen, 77*720/1280 = 55440/1280 = 43.3, truncated to 43.
		params.height=77*screenW/designW;
		titLayout.setLayoutParams(params);
		
		RelativeLayout.LayoutParams goodstvParams=(LayoutParams) goodstv.getLayoutParams();
		goodstvParams.leftMargin=11*screenW/designW;
		goodstv.setLayoutParams(goodstvParams);
		goodstv.setText("商品: "+orderInfo.getTrade_desc());
		
		RelativeLayout.LayoutParams pricetvParams=(LayoutParams) pricetv.getLayoutParams();
		pricetvParams.rightMargin=23*screenW/designW;
		pricetv.setLayoutParams(pricetvParams);
		pricetv.setText("价格: "+orderInfo.getTotal_fee()+"元");
		
		RelativeLayout.LayoutParams closeparams=(LayoutParams) closeTextView.getLayoutParams();
		closeparams.height=53*screenW/designW;
		closeparams.width=53*screenW/designW;
		closeparams.rightMargin=5*screenW/designW;
		closeTextView.setLayoutParams(closeparams);
		
		RelativeLayout.LayoutParams prompttvParams=(LayoutParams) prompttv.getLayoutParams();
		prompttvParams.bottomMargin=34*screenW/designW;
		prompttvParams.leftMargin=45*screenW/designW;
		prompttvParams.topMargin=42*screenW/designW;
		prompttv.setLayoutParams(prompttvParams);
		
		
		// One tile height and width shared by all three payment tiles so they match; on a
		// 1080-pixel screen h = 144*1080/1280 = 121 and w = 208*1080/1280 = 175.
		int h=144*screenW/designW;
		int w=208*screenW/designW;
		
		RelativeLayout.LayoutParams smslayoutParams=(LayoutParams) smslayout.getLayoutParams();
		smslayoutParams.height=h;
		smslayoutParams.width=w;
		smslayout.setLayoutParams(smslayoutParams);
		
		RelativeLayout.LayoutParams smsImageParams=(LayoutParams) smsImage.getLayoutParams();
		smsImageParams.width=85*screenW/designW;
		smsImageParams.height=60*screenW/designW;
		smsImage.setLayoutParams(smsImageParams);
		
		RelativeLayout.LayoutParams smsTagImageParams=(LayoutParams) smsTagImage.getLayoutParams();
		smsTagImageParams.width=72*screenW/designW;
		smsTagImageParams.height=80*screenW/designW;
		smsTagImage.setLayoutParams(smsTagImageParams);
		
		
		
		RelativeLayout.LayoutParams smstvParams=(LayoutParams) smstv.getLayoutParams();
		smstvParams.bottomMargin=18*screenW/designW;
		smstv.setLayoutParams(smstvParams);
		smstv.setText(R.string.sms_pay);
		
		RelativeLayout.LayoutParams aplayoutParams=(LayoutParams) aplayout.getLayoutParams();
		aplayoutParams.height=h;
		aplayoutParams.width=w;
		aplayout.setLayoutParams(aplayoutParams);
		
		RelativeLayout.LayoutParams apImageParams=(LayoutParams) apImage.getLayoutParams();
		apImageParams.width=160*screenW/designW;
		apImageParams.height=46*screenW/designW;
		apImage.setLayoutParams(apImageParams);
		
		RelativeLayout.LayoutParams apTagImageParams=(LayoutParams) apTagImage.getLayoutParams();
		apTagImageParams.width=72*screenW/designW;
		apTagImageParams.height=80*screenW/designW;
		apTagImage.setLayoutParams(apTagImageParams);
		
		RelativeLayout.LayoutParams aptvParams=(LayoutParams) aptv.getLayoutParams();
		aptvParams.bottomMargin=18*screenW/designW;
		aptv.setLayoutParams(aptvParams);
		aptv.setText(R.string.ali_pay);
		
		
		RelativeLayout.LayoutParams unionlayoutParams=(LayoutParams) unionlayout.getLayoutParams();
		unionlayoutParams.height=h;
		unionlayoutParams.width=w;
		unionlayout.setLayoutParams(unionlayoutParams);
		
		
		RelativeLayout.LayoutParams unionImageParams=(LayoutParams) unionImage.getLayoutParams();
		unionImageParams.width=128*screenW/designW;
		unionImageParams.height=77*screenW/designW;
		unionImage.setLayoutParams(unionImageParams);
		
		RelativeLayout.LayoutParams unionTagImageParams=(LayoutParams) unionTagImage.getLayoutParams();
		unionTagImageParams.width=72*screenW/designW;
		unionTagImageParams.height=80*screenW/designW;
		unionTagImage.setLayoutParams(unionTagImageParams);
		
		
		RelativeLayout.LayoutParams uniontvParams=(LayoutParams) uniontv.getLayoutParams();
		uniontvParams.bottomMargin=18*screenW/designW;
		uniontv.setLayoutParams(uniontvParams);
		uniontv.setText(R.string.union_pay);
		
		RelativeLayout.LayoutParams bottomtvParams=(LayoutParams) bottomtv.getLayoutParams();
		bottomtvParams.width=667*screenW/designW;
		bottomtvParams.height=32*screenW/designW;
		bottomtvParams.bottomMargin=18*screenW/designW;
		bottomtvParams.leftMargin=60*screenW/designW;
		bottomtv.setLayoutParams(bottomtvParams);
		
		
		RelativeLayout.LayoutParams phonetvParams=(LayoutParams) phonetv.getLayoutParams();
		phonetvParams.bottomMargin=9*screenW/designW;
		phonetv.setLayoutParams(phonetvParams);
		// Needs the cus_phone value set in initView; shows "null" if the server sent none.
		phonetv.setText("客服电话："+sdkSetting.getCus_phone());
		
		
		// Tile visibility and tags are set before the content view is attached and shown.
		showItem();
		// 定义Dialog布局和参数
		dialog.setContentView(view);
		// 获取Dialog窗口
		Window dialogWindow = dialog.getWindow();
		// 设置Dialog居中显示
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Window is 780 by 490 design pixels; on a 720-pixel screen that is 438 by 275 after
		// truncation.
		lp.width=780*screenW/designW;
		lp.height=490*screenW/designW;
		dialogWindow.setAttributes(lp);
		// Back key and outside taps do not close the dialog, so it closes through the close button
		// or exit.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Click listeners are attached after show, once the dialog is built.
		setListener();
	}
	
	
	/**
	 * 显示布局
	 */
	private void showItem() {
		// The tactics list must be non-null, or the loop throws. Op ids map to tiles: 1004 SMS,
		// 1002 Alipay, 1001 UnionPay. Ids not listed here are ignored.
		List<PaymentTactics> list=sdkSetting.getTactics_list();
		for(PaymentTactics pt:list){
			// This code only makes a section visible; a section with no matching entry keeps the
			// visibility from the layout.
			if(pt.getOp_id()==1004){
				smsLinearLayout.setVisibility(View.VISIBLE);
				// Status 2 shows the hot tag and 3 the recommend tag; other statuses leave the tag
				// as it was. If an op id appears twice, the later entry with status 2 or 3 sets
				// the tag.
				if(pt.getStatus()==2){
					smsTagImage.setBackgroundResource(R.drawable.hot);
				}else if(pt.getStatus()==3){
					smsTagImage.setBackgroundResource(R.drawable.recommend);
				}
			}
			if(pt.getOp_id()==1002){
				apLinearLayout.setVisibility(View.VISIBLE);
				if(pt.getStatus()==2){
					apTagImage.setBackgroundResource(R.drawable.hot);
				}else if(pt.getStatus()==3){
					apTagImage.setBackgroundResource(R.drawable.recommend);
				}
			}
			if(pt.getOp_id()==1001){
				unionLinearLayout.setVisibility(View.VISIBLE);
				if(pt.getStatus()==2){
					unionTagImage.setBackgroundResource(R.drawable.hot);
				}else if(pt.getStatus()==3){
					unionTagImage.setBackgroundResource(R.drawable.recommend);
				}
			}
		}
	}
	
	/**
	 * 设置各种监听
	 */
	protected void setListener() {
		closeTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The close button passes the picker dialog to ExitDialog rather than dismissing
				// it here.
				new ExitDialog(activity,dialog);
			}
		});
		
		smslayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The SMS tile picks the payment class by p_sptype: "1" uses the CMCC flow, "3"
				// CTCCPayment and "2" CUCCPayment. Any other value does nothing on click.
				if(String.valueOf(1).equals(orderInfo.getP_sptype())){
					cmccPay();
				}else if(String.valueOf(3).equals(orderInfo.getP_sptype())){
					new CTCCPayment(orderInfo).pay(activity,handler);
				}else if(String.valueOf(2).equals(orderInfo.getP_sptype())){
					new CUCCPayment(orderInfo).pay(activity,handler);
				}
				
			}
		});
		
		aplayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Alipay and UnionPay tiles each create a fresh payment object per click from
				// the same orderInfo.
				new AliPayment(orderInfo).pay(activity,handler);
			}
		});
		
		unionlayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new UnionPayment(orderInfo).pay(activity,handler);
			}
		});
		
	}
	
	/**
	 * 移动支付
	 */
	public void cmccPay(){
		
		// Shared by the pay_filter shortcut in initView and by the SMS tile when p_sptype is "1".
		new CMCCPayment(orderInfo).pay(activity, handler);
	}
	
	 
	
	/**
	 * 显示加载中。。
	 */
	public void showLoading(){
		// Each call creates a new LoadingDialog; the field only keeps the newest one.
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.show();
	}
	
	/**
	 * 关闭加载中。。
	 */
	public void dismissLoading(){
		// showLoading must have run first, since loadingDialog is only assigned there; only the
		// most recently created loading dialog is dismissed.
		loadingDialog.dismiss();
	}
	
	
	/**
	 * 交易流水号
	 * @param tn
	 */
	public void setTn(String tn){
		this.tn=tn;
	}
	
	
	/**
	 * 关闭对话框
	 * @param code
	 */
	public void exit(int code){
		// The code argument is not used, and no callback fires.
		dialog.dismiss();
	}
	
	/**
	 * 关闭对话框并返回结果
	 * @param code
	 * @param msg
	 */
	public void exit(int code,String msg){
		dialog.dismiss();
		// The dialog is dismissed first, then code and msg go to the game's callback.
		sdkCallback.onPayCallback(code, msg);
	}
	
	

}
