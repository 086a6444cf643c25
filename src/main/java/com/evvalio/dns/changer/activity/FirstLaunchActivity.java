package com.evvalio.dns.changer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.AdmobHelp;
import com.evvalio.dns.changer.R;
import com.evvalio.dns.changer.utils.Connect;
import com.evvalio.dns.changer.utils.SharedPreferencesUtils;

/**
 * Entry screen. It shows the welcome page until the user taps get started. After that, every
 * launch goes straight on to SplashActivity.
 */
public class FirstLaunchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_launch);
        // The platform bar and the support bar are checked separately because either can be null,
        // depending on the theme.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        AdmobHelp.getInstance().loadNative(this);

        /*
         *  Khởi tạo một biến đối tượng kiểu SharedPreferencesUtils
         * */
        final SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());
        /*
         * Kiểm tra xem đây có phải lần đầu tiên bạn sử dụng app không
         * mặc định value sẽ là true
         * Nếu lần sau mở lên thì value sẽ là false vì trước đó bạn đã set như vậy
         * */
        if (sharedPreferencesUtils.getBoolean(Connect.WELCOME, true)) {
            /*Toàn bộ mã lệnh sau dòng này của bạn sẽ xử lý giao diện chào mừng*/
            /*Bật chế độ toàn màn hình cho giao diện chào mừng*/
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_first_launch);
            findViewById(R.id.tvPrivacy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getResources().getString(R.string.privacyPolicyUrl))));
                }
            });

            findViewById(R.id.tvTerms).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getResources().getString(R.string.link_terms))));
                }
            });
            findViewById(R.id.getstarted_button).setOnClickListener(new View.OnClickListener() {
                // The WELCOME flag is written only here. If the app is left before this tap, the
                // welcome page shows again on the next launch.
                @Override
                public void onClick(View v) {
                    /*
                     * Sau khi đã hiển thị xong giao diện chào mừng thì phải set lại giá trị
                     * để những lần sau mở app thì sẽ không hiển thị welcome nữa
                     * */
                    sharedPreferencesUtils.setBoolean(Connect.WELCOME, false);
                    /*Cho phép ứng dụng vào trang chủ sau khi đã xem xong welcome*/
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    // Finishing removes this screen from the back stack, so Back from MainActivity
                    // does not return to the welcome page.
                    finish();
                }
            });
        } else {
            //Phần code xử lý lần thứ 2 cho người dùng mở ứng dụng đặt sau đây
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
            // Finishing here too, so Back from the splash screen never lands on this empty
            // pass-through screen.
            finish();
        }
    }
}
