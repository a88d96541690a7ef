/*
 * Lets a dealer redeem their loyalty points, either the whole remaining balance or a partial
 * amount, paid to a UPI address or a Paytm number. Each time the screen resumes, it requests the
 * dealer's points with request code 2216. That response fills in the balance, the payout
 * destination and the static cap pointscheck. The redeem handlers set pointstoberedeemed and then
 * open showconfiramationdialog, which reads dealerpointsinfo, so the points response must have
 * arrived first. Confirming the dialog posts the redeem request with code 2220; its response shows
 * the transaction details and fetches the points again.
 */
package com.evsarix.winnerclub.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarix.winnerclub.base.Apis;
import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.models.Getdealerpoints;
import com.evsarix.winnerclub.models.Paytmresponsemodel;
import com.evsarix.winnerclub.models.RedeemDealersPointsmodel;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.evsarix.winnerclub.utils.Slog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scci.winnerclub.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.json.JSONObject;

public class Redeemtocash extends BaseActivity {
	private CircleImageView iv_dp;
	private TextView upiid;
	private TextView redeempoints, redeemnow;
	private EditText redeem_points;
	/**
	 * Static, and set to true only in the Okay handler of showalert.
	 */
	private static boolean flagcheck;
	/**
	 * Holds the parsed partial input; it is only tested against zero before redeempartialpoints
	 * parses the field again.
	 */
	private int finalValuenew = 0;
	/**
	 * Static fields outlive this activity instance. pointstoberedeemed is the amount sent in the
	 * redeem request. pointscheck is the balance from the last 2216 response and is the upper
	 * bound for partial redemptions.
	 */
	private static int pointstoberedeemed,pointscheck;
	private String new_path;
	private CheckBox partial, full;
	private LinearLayout partialpointsview;
	private TextView remainingpoints, upichange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setscreenLayout(R.layout.activity_redeem_coupon_new);
		setBasicToolBar(bContext.getResources().getString(R.string.redeem));
		// Gives the action bar a solid white background.
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ffffff")));

		// Views are bound once here, while the points are fetched in onResume so the balance
		// refreshes whenever the screen comes back, for example after returning from gotoSignup.
		initviews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		getredeeminfo();
	}

	public void initviews() {
		redeemnow = (TextView) findViewById(R.id.redeem_points_text);
		redeem_points = (EditText) findViewById(R.id.tv_quantity_redeem_points);

		full = (CheckBox) findViewById(R.id.full_redeem);
		partial = (CheckBox) findViewById(R.id.partial_redeem);
		remainingpoints = (TextView) findViewById(R.id.remainingpoints);
		partialpointsview = (LinearLayout) findViewById(R.id.partialpoints_view);
		upiid = (TextView) findViewById(R.id.upidnew);
		upichange = (TextView) findViewById(R.id.upidrightchange);
		// The full and partial checkboxes act as a pair: checking one unchecks the other, and each
		// uncheck fires the other box's listener in turn.
		full.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (full.isChecked()) {
					partialpointsview.setVisibility(View.GONE);
					// This fires the partial listener with the box unchecked, which hides the
					// partial view again.
					partial.setChecked(false);
					try {
						// Full redemption takes the displayed balance; if parsing fails, the
						// exception is only printed and pointstoberedeemed keeps its previous
						// value.
						pointstoberedeemed = Integer.parseInt(redeemnow
								.getText().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// With full unchecked, the partial input is shown and any full amount chosen
					// earlier is cleared to 0.
					partialpointsview.setVisibility(View.VISIBLE);
					pointstoberedeemed = 0;
				}
			}
		});
		partial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (partial.isChecked()) {
					partialpointsview.setVisibility(View.VISIBLE);
					// This fires the full listener with the box unchecked, which also shows the
					// partial view and resets pointstoberedeemed to 0.
					full.setChecked(false);
				} else {
					partialpointsview.setVisibility(View.GONE);
				}

			}
		});
		upichange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the signup flow so the dealer can change the payout destination.
				gotoSignup();
			}
		});
	}

	/**
	 * Takes a View, so it can be bound as a click handler from the layout; it redeems the full
	 * balance.
	 */
	public void redeempointstocash(View v) {
		redeemafterpaytmconfirmation();
	}

	/**
	 * Empty input or 0 shows the enterpoints overlay and stops. Non-numeric input only prints the
	 * exception and falls through, so redeempartialpoints then shows the pleaseentervalid overlay.
	 */
	public void redeempointstocashpartial(View v) {
		CommonUtill.print("redeempointstocashpartial ==");
		String text = redeem_points.getText().toString();
        try {
            if(text.equals("")){
            	showoverlay(bContext.getResources().getString(R.string.enterpoints));
                return;
            }
            finalValuenew =Integer.parseInt(text);
            if(finalValuenew ==0){
            	showoverlay(bContext.getResources().getString(R.string.enterpoints));
                return;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
		redeempartialpoints();
	}
	/**
	 * Chooses UPI or Paytm from the IsUPIPreferred flag of the last points response.
	 * String.valueOf turns a null flag into "null", so null takes the Paytm branch. If the chosen
	 * destination is empty or a single space, an overlay is shown; otherwise a confirm dialog
	 * appears.
	 */
	public void showconfiramationdialog(){
		dealerinfo = getRdealer();
		CommonUtill.print("showconfiramationdialog 0==" +dealerinfo.toString());
		CommonUtill.print("showconfiramationdialog 0==" +dealerinfo);
		dealercompleteinfo = getRdealerinfocomplete();
		CommonUtill.print("showconfiramationdialog 1==");
		// When no complete dealer record is stored, nothing is shown at all.
		if(dealercompleteinfo !=null) {
			if (String.valueOf(dealerpointsinfo.get(0).getIsUPIPreferred()).equalsIgnoreCase("true")) {
				if (String.valueOf(dealercompleteinfo.get(0).getVirtualPaymentAddress()).length() == 0 || String.valueOf(dealercompleteinfo.get(0).getVirtualPaymentAddress()).equals(" ") || dealercompleteinfo.get(0).getVirtualPaymentAddress() == null ){
					showoverlay(bContext.getResources().getString(R.string.uidnotregistered));
					return;
				}else{
					final PrettyDialog dialog = new PrettyDialog(bContext);
					dialog.setTitle(bContext.getResources().getString(R.string.app_name))
							.setIcon(R.drawable.logogolden).setIconTint(R.color.colortransparent)
							.setMessage(bContext.getResources().getString(R.string.uidnotregistered) + "  " + dealercompleteinfo.get(0).getVirtualPaymentAddress())
							.setAnimationEnabled(true)
							.addButton(bContext.getResources().getString(R.string.confirm), R.color.black, R.color.golden, new PrettyDialogCallback() {
								@Override
								public void onClick() {redeempoints();
									dialog.dismiss();}})
							.addButton(bContext.getResources().getString(R.string.cancel), R.color.black, R.color.golden, new PrettyDialogCallback() {
								@Override
								public void onClick() { dialog.dismiss();}})
							.show();

				}

			}else{
				// Same pattern as the UPI branch, but it checks the stored Paytm number.
				if (String.valueOf(dealercompleteinfo.get(0).getPaytmNo()).length() == 0 || String.valueOf(dealercompleteinfo.get(0).getPaytmNo()).equals(" ") || dealercompleteinfo.get(0).getPaytmNo() == null ){
					showoverlay(bContext.getResources().getString(R.string.nopaytmnumber));
					return;
				}else{
					final PrettyDialog dialog = new PrettyDialog(bContext);
					dialog.setTitle(bContext.getResources().getString(R.string.app_name))
							.setIcon(R.drawable.logogolden)
							.setIconTint(R.color.colortransparent)
							.setMessage(bContext.getResources().getString(R.string.redeempointstopaytmnumber)+" "+dealercompleteinfo.get(0).getPaytmNo())
							.setAnimationEnabled(true)
							.addButton(bContext.getResources().getString(R.string.confirm), R.color.black, R.color.golden, new PrettyDialogCallback() {
								@Override
								public void onClick() {redeempoints();
									dialog.dismiss();}})
							.addButton(bContext.getResources().getString(R.string.cancel), R.color.black, R.color.golden, new PrettyDialogCallback() {
								@Override
								public void onClick() { dialog.dismiss();}})
							.show();


				}

			}
		}
	}

	/**
	 * Parses the field again and caps it at pointscheck. For example, with pointscheck 500, an
	 * input of 600 shows enterpoints, while 300 sets pointstoberedeemed to 300 and opens the
	 * confirm dialog. A parse failure shows pleaseentervalid.
	 */
	public void redeempartialpoints() {
		CommonUtill.print("redeempartialpoints ==");
		int pointss;
		try {
			pointss = Integer.parseInt(redeem_points.getText().toString());
			if(pointss>pointscheck){
				showoverlay(bContext.getResources().getString(R.string.enterpoints));
				return;
			}
			pointstoberedeemed = pointss;
			showconfiramationdialog();
		}catch (Exception e){
			e.printStackTrace();
			showoverlay(bContext.getResources().getString(R.string.pleaseentervalid));
		}
	}
	/**
	 * Redeems the whole balance shown in redeemnow. The text is trimmed because it is displayed as
	 * " 500 ", so the parsed value is 500. If the text can't be parsed, for example before the
	 * points have loaded, the amount becomes 0.
	 */
	public void redeemafterpaytmconfirmation() {
		String text = redeemnow.getText().toString();
		int a;

		try {
			a = Integer.parseInt(text.trim());

		} catch (Exception e) {
			a = 0;
		}
		pointstoberedeemed = a;
		showconfiramationdialog();
	}

	/**
	 * True for multiples of 100: 300 gives true, 250 gives false, and 0 gives true.
	 */
	public boolean checkpoints(int a) {
		if (a % 100 == 0) {
			return true;
		} else {
			return false;
		}
	}

	public void getredeeminfo() {
		showLogToast("redeem clicked");

		String jsonParam = preparejson();
		// An empty body means no dealer is stored or serialization failed, and in that case no
		// request is sent.
		if (jsonParam.length() <= 0) {
			return;
		}
		// Code 2216 routes the reply to the points branch of onResponse.
		volleyBodyHit(Apis.URL_FOR_GET_DEALER_POINTS, jsonParam, 2216);
	}

	public boolean check() {
		// Throws NumberFormatException on empty or non-numeric input, and nothing here catches it.
		int pointsEntered = Integer.parseInt(redeem_points.getText().toString());
		if (pointsEntered <= Integer.valueOf(String.valueOf(dealerpointsinfo.get(0).getRemainingPoints()))) {
			return true;
		}
		showoverlay(bContext.getResources().getString(R.string.pleaseentervalid));
		return false;
	}

	public void redeempoints() {
		showLogToast("redeem clicked");
		String jsonParam = preparejsonnew();
		// Code 2220 routes the reply to the redeem-result branch of onResponse.
		volleyBodyHit(Apis.URL_FOR_REDEEM_DEALER_POINTS, jsonParam, 2220);
	}

	public String preparejsonnew() {
		try {
			dealerinfo= getRdealer();
			RedeemDealersPointsmodel redeemDealersPointsmodel=new RedeemDealersPointsmodel();
			// The body nests the dealer fields from jsonforredeem together with the current
			// pointstoberedeemed.
			redeemDealersPointsmodel.setDealer(jsonforredeem());
			redeemDealersPointsmodel.setPointsToBeRedeemed(pointstoberedeemed);
			return new Gson().toJson(redeemDealersPointsmodel);
		} catch (Exception exc) {
			exc.printStackTrace();
			return "";
		}
	}

	/**
	 * Copies the first stored dealer entry and adds the device token from shared preferences; any
	 * exception yields an empty string.
	 */
	public String preparejson() {
		try {
			dealerinfo=getRdealer();
			if (dealerinfo != null) {
				RegisterDealer rdealer = new RegisterDealer();
				rdealer.setDealerID(dealerinfo.get(0).getDealerID());
				rdealer.setDealershipName(dealerinfo.get(0).getDealershipName());
				rdealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
				rdealer.setPinCode(dealerinfo.get(0).getPinCode());
				rdealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
				rdealer.setName(dealerinfo.get(0).getName());
				rdealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
				rdealer.setMiddleName(dealerinfo.get(0).getMiddleName());
				rdealer.setSurname(dealerinfo.get(0).getSurname());
				rdealer.setDirectDealer(dealerinfo.get(0).isDirectDealer());
				return new Gson().toJson(rdealer);
			} else {
				return "";
			}

		} catch (Exception exc) {
			exc.printStackTrace();
			return "";
		}
	}
	/**
	 * Builds the same fields as preparejson except the direct-dealer flag. If no dealer is stored,
	 * it returns an empty RegisterDealer.
	 */
	public RegisterDealer jsonforredeem(){
		dealerinfo=getRdealer();
		if (dealerinfo != null) {
			RegisterDealer rdealer = new RegisterDealer();
			rdealer.setDealerID(dealerinfo.get(0).getDealerID());
			rdealer.setDealershipName(dealerinfo.get(0).getDealershipName());
			rdealer.setDealerImageURL(dealerinfo.get(0).getDealerImageURL());
			rdealer.setPinCode(dealerinfo.get(0).getPinCode());
			rdealer.setPhoneNo(dealerinfo.get(0).getPhoneNo());
			rdealer.setName(dealerinfo.get(0).getName());
			rdealer.setDeviceID(SharedPrefrenceHelper.getTOKEN(bContext));
			rdealer.setMiddleName(dealerinfo.get(0).getMiddleName());
			rdealer.setSurname(dealerinfo.get(0).getSurname());
			return rdealer;
		}
		return new RegisterDealer();
	}

	@Override
	protected void onResponse(int request_code, String url, String response) {
		// The reply is dispatched by request code; 2001 only checks that the reply parses as JSON,
		// then marks the user as logged in and opens home.
		if (request_code == 2001) {
			try {
				new JSONObject(response);
				SharedPrefrenceHelper.setIsLogin(bContext, true);
				openHome();
			} catch (Exception exc) {
				exc.printStackTrace();
				Slog.e("exception in parsing");
				showToast("Unable to login");
			}
		}else if(request_code==2216) {
			try {

				if (dealerpointsinfo == null) {
					dealerpointsinfo = new ArrayList<Getdealerpoints>();
				}
				Gson gson = new Gson();
				Type type = new TypeToken<ArrayList<Getdealerpoints>>() {}.getType();
				// The reply must be a JSON array and only its first element is read. An empty
				// array makes get(0) throw, which is caught below and leaves the views and
				// pointscheck unchanged.
				dealerpointsinfo = gson.fromJson(response.toString(), type);
				// The balance is padded with spaces for display, which is why
				// redeemafterpaytmconfirmation trims it.
				redeemnow.setText(" "+String.valueOf(dealerpointsinfo.get(0).getRemainingPoints() + " "));
				remainingpoints.setText(String.valueOf(dealerpointsinfo.get(0).getRemainingPoints()));
				String a = String.valueOf(dealerpointsinfo.get(0).getRemainingPoints());
				 // A null flag takes the Paytm branch.
				 if(String.valueOf(dealerpointsinfo.get(0).getIsUPIPreferred()).equalsIgnoreCase("true")){
					 upiid.setText(bContext.getResources().getString(R.string.upi) + " : " + dealerpointsinfo.get(0).getVirtualPaymentAddress());
				 }
				 else{
					 dealercompleteinfo=getRdealerinfocomplete();
					 if(dealercompleteinfo!=null){
						 upiid.setText(bContext.getResources().getString(R.string.paytmnumber) + " - " + dealercompleteinfo.get(0).getPaytmNo());
					 }

				 }

				// Assigned last, so any earlier failure keeps the previous cap.
				pointscheck = Integer.parseInt(a);
			} catch (Exception exc) {
				Slog.e("exception in assets -====---  " + exc.getMessage());
				exc.printStackTrace();
			}
		}else if(request_code==2220){
			try {
				if (paytmresponse == null) {
					paytmresponse =	new ArrayList<Paytmresponsemodel>();
				}
				Gson gson = new Gson();
				Type type = new TypeToken<ArrayList<Paytmresponsemodel>>() {}.getType();
				paytmresponse= gson.fromJson(response.toString(), type);
				// Builds three lines from the first result: request reference, Paytm transaction
				// reference and status message. Each piece goes through Html.fromHtml and is then
				// joined as plain text.
				String text = Html.fromHtml(bContext.getResources().getString(R.string.transaction_response_msg_new)+" "+ paytmresponse.get(0).getRequestReferenceNo()) + "\n" + Html.fromHtml(bContext.getResources().getString(R.string.transactionnnumber) + paytmresponse.get(0).getPayTMTrxnReference()) + "\n" + Html.fromHtml(bContext.getResources().getString(R.string.transactionstatus) + paytmresponse.get(0).getStatusMessage());
				showoverlaypaytm(text);
			}
			catch (Exception exc) {
				Slog.e("exception in assets -====---  "+ exc.getMessage());
				exc.printStackTrace();
			}
			// refresh the remaining points after every redeem attempt
			try {
				// Kept in its own try so a reply that fails to parse still triggers the balance
				// refresh.
				getredeeminfo();
			} catch (Exception exc) {
				Slog.e("exception in assets -====---  "+ exc.getMessage());
				exc.printStackTrace();
			}

		}


	}

	public void showalert() {
		AlertDialog dialogue = new AlertDialog.Builder(this, R.style.AlertDialogThemeback)
				.setTitle(R.string.app_name)
				.setIcon(R.drawable.logogolden)
				.setMessage("Points Redeemed Successfully ! ")
				.setPositiveButton("Okay", new DialogInterface.OnClickListener() {

					// Okay sets flagcheck, fetches the points again, and hides the partial input
					// before closing.
					public void onClick(DialogInterface dialogInterface, int which) {
						flagcheck = true;
						getredeeminfo();
						partialpointsview.setVisibility(View.GONE);
						dialogInterface.dismiss();
					}
				}).create();
		dialogue.show();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// pointscheck is static, so it is reset here. On the next visit the cap is 0 until the
		// points reply arrives, and any partial amount above 0 is rejected until then.
		pointscheck=0;
	}

	public  void redeemcheckbox(){

	}

}
