/*
 * pay ignores its arguments, only counting calls and returning paid.
 */
package billing;

import android.app.Activity;

/**
 * 替身：外部计费SDK（移动、电信、联通短信计费，支付宝，银联），各一个实例。
 * 不发短信，不扣费，默认答未支付；只有测试自己的调用可以把paid设为true。
 */
public class BillingSdk {
	public static final BillingSdk CMCC = new BillingSdk();
	public static final BillingSdk CTCC = new BillingSdk();
	public static final BillingSdk CUCC = new BillingSdk();
	public static final BillingSdk ALIPAY = new BillingSdk();
	public static final BillingSdk UNIONPAY = new BillingSdk();
	/** 为true时答已支付 */
	public boolean paid;
	/** 收到的计费请求数 */
	public int asked;

	/**
	 * 计费
	 * @return 是否已支付
	 */
	public boolean pay(Activity activity, String appid, double fee) {
		asked++;
		return paid;
	}
}
