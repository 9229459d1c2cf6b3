/*
 * Robolectric tests that drive JJ_GameCenter.pay against a local HTTP server. They then check the
 * dialogs, the result codes the callback collects and how often each BillingSdk is asked. The
 * server's reply arrives asynchronously, so helpers poll with short real sleeps while idling the
 * main looper.
 */
package com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.pay.entity.OrderInfo;
import com.pay.example.GameActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import billing.BillingSdk;
import server.PayServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp")
public class PayDialogTest {
	/**
	 * One server serves all tests; stopServer also clears it, so the next setUp starts it again.
	 */
	private static HttpServer server;
	private final BillingSdk[] sdks = {BillingSdk.CMCC, BillingSdk.CUCC, BillingSdk.CTCC, BillingSdk.ALIPAY, BillingSdk.UNIONPAY};
	/** 回调收到的结果码：0成功，1失败，2取消 */
	private final List<Integer> codes = new ArrayList<>();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		if (server == null) {
			server = PayServer.start(activity.getString(R.string.init_url));
		}
		// The SDK instances are static, so without this reset counts and paid flags would leak
		// between tests.
		for (BillingSdk sdk : sdks) {
			sdk.paid = false;
			sdk.asked = 0;
		}
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** 等加载框因服务端答复关闭，返回最后一个对话框 */
	private static Dialog awaitConfig() throws InterruptedException {
		Dialog loading = ShadowDialog.getLatestDialog();
		// Polls at most 500 × 10 ms = 5 s; on timeout the caller may get the loading dialog back.
		for (int i = 0; i < 500 && loading.isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 从入口发起支付，结果码记入codes */
	private Dialog pay(String appid, String sptype) throws InterruptedException {
		OrderInfo order = new OrderInfo();
		order.setAppid(appid);
		order.setP_sptype(sptype);
		order.setTrade_desc("金币");
		order.setTotal_fee(6);
		// The lambda keeps only the code, so tests compare lists such as "[1, 0]".
		JJ_GameCenter.getInstance().pay(activity, order, (code, msg) -> codes.add(code));
		return awaitConfig();
	}

	private static void click(Dialog dialog, int item) {
		dialog.findViewById(item).findViewById(R.id.item_layout).performClick();
		idle();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static int tag(Dialog dialog, int item) {
		// Gives the drawable resource id the tag image was created from.
		return shadowOf(dialog.findViewById(item).findViewById(R.id.tag_iv).getBackground()).getCreatedFromResId();
	}

	/** 示例，README的启动命令：GameActivity发起支付，打印支付页面显示的内容 */
	@Test
	public void example() throws Exception {
		// GameActivity starts the payment itself in onCreate.
		Robolectric.buildActivity(GameActivity.class).setup();
		Dialog dialog = awaitConfig();
		String shown = text(dialog, R.id.paydialog_goods) + " " + text(dialog, R.id.paydialog_price) + " " + text(dialog, R.id.phonetv);
		// The expected string shows the alipay row hidden for appid 1002.
		for (int item : new int[] {R.id.sms_pay, R.id.ap_pay, R.id.union_pay}) {
			if (dialog.findViewById(item).isShown()) {
				shown += " " + ((TextView) dialog.findViewById(item).findViewById(R.id.item_tv)).getText();
			}
		}
		System.out.println(shown);
		assertEquals("商品: 100金币 价格: 6.0元 客服电话：400-000-1002 短信支付 银联", shown);
		assertTrue(PayServer.query.contains("channel_id=1&player_id=42&"));
		assertEquals(R.drawable.recommend, tag(dialog, R.id.sms_pay));
		assertEquals(R.drawable.hot, tag(dialog, R.id.union_pay));
		assertEquals(390, dialog.getWindow().getAttributes().width);
		assertEquals(245, dialog.getWindow().getAttributes().height);
	}

	@Test
	public void unknownAppidOpensNothing() throws Exception {
		assertFalse(pay("9999", "1").isShowing());
		assertEquals("[]", codes.toString());
	}

	@Test
	public void payFilterGoesStraightToCmcc() throws Exception {
		// Appid 1003 opens no chooser: CMCC is asked once and, with paid reset to false, the code
		// is 1.
		assertFalse(pay("1003", "1").isShowing());
		assertEquals(1, BillingSdk.CMCC.asked);
		assertEquals("[1]", codes.toString());
	}

	@Test
	public void smsRowPaysThroughTheCarrierOfSpType() throws Exception {
		// Sp types 1 to 3 select sdks[0..2], which are CMCC, CUCC and CTCC; each click asks one of
		// them and closes the dialog.
		for (int i = 0; i < 3; i++) {
			Dialog dialog = pay("1001", String.valueOf(i + 1));
			click(dialog, R.id.sms_pay);
			assertEquals(1, sdks[i].asked);
			assertFalse(dialog.isShowing());
		}
		// Type 4 matches no carrier: the dialog stays open and neither an SDK nor the callback is
		// reached.
		Dialog dialog = pay("1001", "4");
		click(dialog, R.id.sms_pay);
		assertTrue(dialog.isShowing());
		assertEquals("[1, 1, 1]", codes.toString());
		assertEquals(3, sdks[0].asked + sdks[1].asked + sdks[2].asked);
	}

	@Test
	public void alipayAndUnionRowsReportUnpaidThenPaid() throws Exception {
		// Each row pays twice: unpaid gives 1 and closes the dialog, then after paid is set it
		// gives 0.
		for (int item : new int[] {R.id.ap_pay, R.id.union_pay}) {
			Dialog dialog = pay("1001", "1");
			click(dialog, item);
			assertFalse(dialog.isShowing());
			(item == R.id.ap_pay ? BillingSdk.ALIPAY : BillingSdk.UNIONPAY).paid = true;
			click(pay("1001", "1"), item);
		}
		assertEquals("[1, 0, 1, 0]", codes.toString());
	}

	@Test
	public void closeAsksBeforeCancelling() throws Exception {
		Dialog dialog = pay("1001", "1");
		// Negative first must leave the dialog open with no code; positive then closes it with
		// PAY_CANCEL, 2.
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertTrue(dialog.isShowing());
			assertEquals("[]", codes.toString());
			dialog.findViewById(R.id.paydialog_closetv).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			idle();
		}
		assertFalse(dialog.isShowing());
		assertEquals("[2]", codes.toString());
	}

	@Test
	public void loadingAndExit() throws Exception {
		Dialog dialog = pay("1001", "1");
		// The field is private, so it is read by reflection.
		PayDialog payDialog = ReflectionHelpers.getField(JJ_GameCenter.getInstance(), "payDialog");
		payDialog.showLoading();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		payDialog.dismissLoading();
		assertFalse(loading.isShowing());
		// Asserted here: exit with only a code closes the dialog without calling back, while exit
		// with text calls back.
		payDialog.exit(1);
		assertFalse(dialog.isShowing());
		assertEquals("[]", codes.toString());
		payDialog.exit(0, "ok");
		assertEquals("[0]", codes.toString());
	}

	@Test
	public void unreachableServerReportsFailure() throws Exception {
		// A stopped server must end as code 1 with no dialog shown.
		stopServer();
		assertFalse(pay("1001", "1").isShowing());
		assertEquals("[1]", codes.toString());
	}
}
