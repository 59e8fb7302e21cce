/*
 * Screen where the user requests a withdrawal of points and sees past withdrawals. Token,
 * username, balances, limits and the daily time window are all read from ShareprefManager.
 * Submitting checks, in order: one withdrawal per day, a non-empty amount, the MW and MAW bounds,
 * and the WOPEN to WCLOSE window. Only then is a "withdraw" request sent with the selected payout
 * mode. A successful reply stores today's date, which blocks later attempts that day. The history
 * list is loaded once in onCreate, and the card buttons open screens for entering payout details.
 */
package com.zenvetec.sara777sh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777sh.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.sara777sh.api.RetrofitClient;
import com.zenvetec.sara777sh.api.api;
import com.zenvetec.sara777sh.model.MembershipSendData;
import com.zenvetec.sara777sh.model.PaymentResponse;
import com.zenvetec.sara777sh.model.PaymentSendData;
import com.zenvetec.sara777sh.model.RegistrationResponse;
import com.zenvetec.sara777sh.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity {

    /**
     * Behave as one group through the shared listener below, which keeps only one of them checked.
     */
    RadioButton rb1, rb2, rb3, rb4;
    String remark = "";
    /**
     * Payout method sent with the request; it matches whichever radio button is checked.
     */
    String mode = "paytm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);
        final Button submit = findViewById(R.id.submit);
        // Shown while a request runs; every exit path of submit and of the history load hides it
        // again.
        RelativeLayout progressOverlay = findViewById(R.id.progress);
        String token = ShareprefManager.getExamData("TOKEN",this);
        String number = ShareprefManager.getExamData("USERNAME",this);
        final TextView tv = findViewById(R.id.with);
        tv.setText("You can withdraw only " + ShareprefManager.getExamData("wbalance",this));

        if(!TextUtils.isEmpty(ShareprefManager.getExamData("notification2",this))){
            TextView m = findViewById(R.id.mtext);
            m.setVisibility(View.VISIBLE);
            m.setText(Html.fromHtml(ShareprefManager.getExamData("notification2",this)));
            m.setSelected(true);
        }
        // Cards 5 to 7 open the same payment page, told apart by appid "1", "2" and "3"; card 8
        // opens the bank screen.
        findViewById(R.id.card5).setOnClickListener((View view) -> {
            startActivity(new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class).putExtra("nameapp","Add Paytm").putExtra("appid","1"));
        });
        findViewById(R.id.card6).setOnClickListener((View view) -> {
            startActivity(new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class).putExtra("nameapp","Add Phonepe").putExtra("appid","2"));
        });
        findViewById(R.id.card7).setOnClickListener((View view) -> {
            startActivity(new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class).putExtra("nameapp","Add Google Pay").putExtra("appid","3"));
        });
        findViewById(R.id.card8).setOnClickListener((View view) -> {
            startActivity(new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class));
        });
        rb1 = findViewById(R.id.pay1);
        rb2 = findViewById(R.id.pay2);
        rb3 = findViewById(R.id.pay3);
        rb4 = findViewById(R.id.pay4);
        // Checked before the listeners are attached, so no callback fires and mode is set directly
        // on the next line.
        rb1.setChecked(true);
        mode = "paytm";
        // Checking one button unchecks the other three. Those uncheck events re-enter the listener
        // with isChecked false and are ignored, so mode stays as set. For example, tapping rb3
        // clears rb1, rb2 and rb4 and sets mode to "gpay".
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            if (isChecked) {
                rb1.setChecked(buttonView == rb1);
                rb2.setChecked(buttonView == rb2);
                rb3.setChecked(buttonView == rb3);
                rb4.setChecked(buttonView == rb4);

                if (buttonView == rb1) {
                    mode = "paytm";
                } else if (buttonView == rb2) {
                    mode = "phonepe";
                } else if (buttonView == rb3) {
                    mode = "gpay";
                }else if (buttonView == rb4) {
                    mode = "bank";
                }
            }
        };

        rb1.setOnCheckedChangeListener(listener);
        rb2.setOnCheckedChangeListener(listener);
        rb3.setOnCheckedChangeListener(listener);
        rb4.setOnCheckedChangeListener(listener);


        String walletBalanceValue = ShareprefManager.getExamData("wallet",this);
        TextView tvBalance = findViewById(R.id.tv_balance_amount);
        // Falls back to "0.00" when no wallet value is stored.
        tvBalance.setText("₹ "+(walletBalanceValue != null ? walletBalanceValue : "0.00"));

        final EditText pointsInput = findViewById(R.id.name);
        submit.setOnClickListener(view -> {
            progressOverlay.setVisibility(View.VISIBLE);
            // The daily limit is checked before the amount is even read.
            if (!canWithdrawToday()) {
                Toast.makeText(ZENVETECWithdrawPoint.this, "Only one withdraw allowed per day", Toast.LENGTH_SHORT).show();
                progressOverlay.setVisibility(View.GONE);
                return;
            }

            if (pointsInput.getText().toString().isEmpty()) {
                Toast.makeText(ZENVETECWithdrawPoint.this,"Fill Points", Toast.LENGTH_SHORT).show();
                progressOverlay.setVisibility(View.GONE);
            } else {
                // Bounds are inclusive. With MW 500 and MAW 10000, both 500 and 10000 pass, while
                // 499 and 10001 are rejected.
                int MW = Integer.parseInt(ShareprefManager.getExamData("MW",ZENVETECWithdrawPoint.this));
                int MAW = Integer.parseInt(ShareprefManager.getExamData("MAW",ZENVETECWithdrawPoint.this));
                int points;
                try {
                    points = Integer.parseInt(pointsInput.getText().toString());
                } catch (NumberFormatException e) {
                    // Only digits can be typed, so a value that does not parse is too large.
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Maximum Withdraw " + MAW, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                    return;
                }
                if (points < MW) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Minimum Withdraw " + MW, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                } else if (points > MAW) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Maximum Withdraw " + MAW, Toast.LENGTH_SHORT).show();
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    String startTime = ShareprefManager.getExamData("WOPEN",ZENVETECWithdrawPoint.this);
                    String endTime = ShareprefManager.getExamData("WCLOSE",ZENVETECWithdrawPoint.this);

                    // Parsing "HH:mm" gives times on one fixed base date, so the comparisons below
                    // look only at time of day.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                    try {
                        // Parse the start time, end time, and current time into Date objects
                        Date startDate = sdf.parse(startTime);
                        Date endDate = sdf.parse(endTime);
                        Calendar now = Calendar.getInstance();
                        int hour = now.get(Calendar.HOUR_OF_DAY);
                        int minute = now.get(Calendar.MINUTE);
                        // Current time is rebuilt from hour and minute so it shares that base
                        // date; an unpadded "9:5" still parses as 09:05.
                        Date currentDate = sdf.parse(hour+":"+minute);
                        // Compare the current time with start and end times
                        if (!currentDate.before(startDate) && currentDate.before(endDate)) {
                            // Current time is within the specified range
                            RetrofitClient.getRetrofit().create(api.class).SubscribeMembership(new MembershipSendData(token,number,pointsInput.getText().toString(),mode, "",getString(R.string.subdomain),"withdraw")).enqueue(new Callback<RegistrationResponse>() {
                                // The response callback runs on the main thread, so the overlay
                                // and toasts can be updated directly.
                                @Override
                                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                                    progressOverlay.setVisibility(View.GONE);
                                    if(response.body()!=null){
                                        Toast.makeText(ZENVETECWithdrawPoint.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                        if(response.body().isStatus()){
                                            // Stored only when the server reports success, so a
                                            // refused request does not use up the day.
                                            ShareprefManager.setExamData("LAST_W_DATE",new SimpleDateFormat("yyyy-MM-dd").format(new Date()),ZENVETECWithdrawPoint.this);
                                        }

                                    }else{
                                        Toast.makeText(ZENVETECWithdrawPoint.this,"Server Error",Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                    progressOverlay.setVisibility(View.GONE);
                                    Toast.makeText(ZENVETECWithdrawPoint.this,"No Internet",Toast.LENGTH_SHORT).show();
                                }
                            });




                        } else {
                            // Current time is outside the specified range
                            progressOverlay.setVisibility(View.GONE);
                            // Reached when now is before WOPEN or at or after WCLOSE. With 10:00
                            // to 18:00, 17:59 is accepted but 18:00 lands here.
                            Toast.makeText(ZENVETECWithdrawPoint.this, "Withdraw Time "+startTime+" to "+endTime, Toast.LENGTH_SHORT).show();
                        }
                    } catch (ParseException e) {
                        // A window that cannot be parsed only hides the overlay; no message is
                        // shown.
                        progressOverlay.setVisibility(View.GONE);
                    }
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        // Same payment call with type "withdraw" and blank amount and mode; the reply fills the
        // history list.
        RetrofitClient.getRetrofit().create(api.class).PAYMENTT_RESPONSE_CALL(new PaymentSendData(token,number,"","","",getString(R.string.subdomain),"","withdraw")).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if(response.body()!=null && response.body().isStatus()){
                    recyclerView.setAdapter(new WithdrawAdapter(getBaseContext(),response.body().getData()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());


                }

                // Hidden whether or not the reply had a usable body.
                progressOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressOverlay.setVisibility(View.GONE);

            }
        });


    }
    /**
     * Returns true when no withdrawal date is stored, or when the stored yyyy-MM-dd differs from
     * today's local date. A date saved earlier today gives false until the device's date changes.
     */
    private boolean canWithdrawToday() {
        String lastDate = ShareprefManager.getExamData("LAST_W_DATE",this);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return lastDate == null || !lastDate.equals(today);
    }
}
