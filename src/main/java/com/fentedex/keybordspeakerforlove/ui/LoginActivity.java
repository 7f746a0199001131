/*
 * Phone login screen on BaseBindActivity; the close, get-code and login buttons are all routed
 * through onClick. requestCode posts the number to the verify endpoint and starts a 60-second
 * countdown, during which the button stays disabled. login posts the number and code to the check
 * endpoint. Network callbacks are handled with runOnUiThread before they touch views or finish the
 * screen. The countdown timer belongs to this activity and is cancelled in releaseResources.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.RequestCallback;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.AttributionUtils;
import com.fentedex.keybordspeakerforlove.R;

import org.json.JSONObject;

import app.ui.binding.LoginBinding;
import okhttp3.FormBody;

/**
 * 手机号登录页：输入手机号获取短信验证码，校验通过后登录。
 *
 * Opened for a result by the first login screen's phone login popup; a successful login stores
 * the phone number as the login way, marks the user logged in and returns RESULT_OK.
 */
public class LoginActivity extends BaseBindActivity<BasePresenter> implements Contact.LoginDataView {

    /** Seconds before another code may be requested. */
    private static final int CODE_INTERVAL_SECONDS = 60;

    /**
     * Created in createContentView and read by every handler, so no view may be touched before
     * that call.
     */
    public LoginBinding binding;

    /**
     * At most one timer runs at a time: startCountDown cancels the previous one before it creates
     * a new one.
     */
    private CountDownTimer codeTimer;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createContentView() {
        binding = LoginBinding.inflate(getLayoutInflater());
        return binding.rootLayout;
    }

    @Override
    public void initViews() {
        binding.closeButton.setOnClickListener(this);
        binding.getCodeButton.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void releaseResources() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class's handling runs first; the identity checks below then choose the action,
        // and clicks on any other view do nothing here.
        super.onClick(v);
        if (v == binding.closeButton) {
            finish();
        } else if (v == binding.getCodeButton) {
            requestCode();
        } else if (v == binding.loginButton) {
            login();
        }
    }

    /**
     * Trimmed so that spaces around the number do not count toward the 11-character check, which
     * tests only the length, not that every character is a digit.
     */
    private String phone() {
        return binding.phoneEdit.getText().toString().trim();
    }

    /**
     * Asks the backend to text a code to the phone number; the button stays disabled and counts
     * down until another code may be asked for.
     */
    private void requestCode() {
        String phone = phone();
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled before the request goes out, so a second tap cannot ask for
        // another code while the first request is pending.
        binding.getCodeButton.setEnabled(false);
        binding.getCodeButton.setClickable(false);
        startCountDown();
        FormBody body = new FormBody.Builder()
                .add("acsparam", AttributionUtils.encodeParams())
                .add("appCode", "keybord")
                .add("phone", phone)
                .build();
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.GET_VERIFY, body, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optString and optInt give an empty string and 0 for missing keys, so a reply
                    // without a code is handled as a failure.
                    onVerifyCodeResult(json.optString("msg"), json.optInt("code"));
                } catch (Exception e) {
                    // A reply that is not JSON is reported as code 0, which also gives the button
                    // back.
                    onVerifyCodeResult("服务器异常，请稍后重试", 0);
                }
            }

            @Override
            public void onFailed(String message) {
                onVerifyCodeResult("无法连接到网络，请检查网络连接", 0);
            }
        });
    }

    private void startCountDown() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        // Counts down 60,000 ms in ticks of 1,000 ms, and the label shows whole seconds by
        // truncation: with 59,500 ms left it reads 59.
        codeTimer = new CountDownTimer(CODE_INTERVAL_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCodeButton.setText(getString(R.string.format_mobo_count_down_s,
                        String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                binding.getCodeButton.setEnabled(true);
                binding.getCodeButton.setClickable(true);
                binding.getCodeButton.setText(R.string.get_verification_code);
            }
        };
        codeTimer.start();
    }

    /** Checks the code with the backend; the answer goes to onLoginResult or a toast. */
    private void login() {
        String phone = phone();
        String code = binding.codeEdit.getText().toString().trim();
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, getString(R.string.string_mobo_input_verify), Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading view stays up until one of the two callbacks hides it.
        showLoading();
        FormBody body = new FormBody.Builder()
                .add("acsparam", AttributionUtils.encodeParams())
                .add("appCode", "keybord")
                .add("phone", phone)
                .add("code", code)
                .build();
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.CHECK_VERIFY, body, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 1) {
                        JSONObject result = json.optJSONObject("result");
                        // A missing result object yields an empty token and account id 0 instead
                        // of an exception.
                        String token = result == null ? "" : result.optString("token");
                        int accountId = result == null ? 0 : result.optInt("accountId");
                        // Login handling changes stored state and finishes the activity, so it is
                        // moved onto the UI thread.
                        runOnUiThread(() -> onLoginResult(token, accountId));
                    } else {
                        String msg = json.optString("msg");
                        // An empty server message falls back to a generic wrong-code text.
                        showToastOnUi(TextUtils.isEmpty(msg) ? "验证码错误" : msg);
                    }
                } catch (Exception e) {
                    showToastOnUi("服务器异常，请稍后重试");
                }
            }

            @Override
            public void onFailed(String message) {
                hideLoading();
                showToastOnUi("无法连接到网络，请检查网络连接");
            }
        });
    }

    /** Shows a short toast on the UI thread (request callbacks arrive off it). */
    private void showToastOnUi(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * The phone number was verified: it is stored as the user's login, the user counts as logged
     * in, and the screen returns RESULT_OK to the screen that opened it.
     */
    @Override
    public void onLoginResult(String token, int accountId) {
        // The fields are set on the shared user object and then persisted with a single save, so
        // the phone number and the login way are written together.
        UserBean user = AppConfig.getUser();
        user.phoneNum = phone();
        user.loginWay = 0;
        AppConfig.saveUser();
        AppConfig.setUserState(0);
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        // The result is set before finish, so the screen that opened this one receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Code 1 means the code was texted; any other code shows the message and gives the button
     * back at once.
     */
    @Override
    public void onVerifyCodeResult(String content, int code) {
        if (code == 1) {
            runOnUiThread(() -> Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show());
        } else {
            // Cancelling stops further ticks; without it, later onTick calls would overwrite the
            // label restored below.
            runOnUiThread(() -> {
                if (codeTimer != null) {
                    codeTimer.cancel();
                }
            });
            String message = TextUtils.isEmpty(content) ? "获取验证码失败" : content;
            runOnUiThread(() -> {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                // Re-enables the button and restores its label once the message is shown.
                binding.getCodeButton.setEnabled(true);
                binding.getCodeButton.setClickable(true);
                binding.getCodeButton.setText(R.string.get_verification_code);
            });
        }
    }
}
