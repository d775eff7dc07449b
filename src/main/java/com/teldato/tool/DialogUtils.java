/*
 * Builds the app's dialogs from layout resources and wires their buttons to callbacks or intents.
 * TOS confirms a phone number before handing it to callPhone, TOS2 shows a one-button notice, TOS3
 * shows a bottom share sheet, and showPrivacyDialog shows a consent dialog. In TOS, TOS2 and TOS3,
 * each click handler first dismisses its dialog and then runs its action. Only the privacy dialog
 * is kept in static state, so that dissPrivacyDialog can close it from elsewhere.
 */
package com.teldato.tool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldato.R;
import com.teldato.ui.activity.MaasgedetailActivity;

public class DialogUtils {

    /**
     * Without the call permission, this only requests it under code 100 and returns, so no dialog
     * appears on the first try. The caller must call again once the permission is granted.
     */
    public static void TOS(final Activity context,
                           final String phone) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 100);
            return;
        }
        final Dialog dl = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_kefcall, null);

        TextView commit = view.findViewById(R.id.commit);
        TextView quxiao = view.findViewById(R.id.qchu);
        TextView tvMassge = view.findViewById(R.id.tv_massge);
        tvMassge.setText(
                "                        " + phone + "                        ");
        // Tapping outside does not close it, so it closes only through one of the two buttons or
        // the back key.
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();

        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dl.dismiss();

            }
        });

        commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dl.dismiss();
                callPhone(context, phone);
            }
        });

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user still presses call. The
     * tel: URI is built by plain concatenation, so the number is passed as given.
     */
    public static void callPhone(Context context, String phone) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        context.startActivity(dialIntent);
    }

    public static void TOS2(Context context, String message,
                            final TOS2OnClickListener
                                    onClickListener) {
        // Nothing is shown when AppUtil.isLogined returns false, and the listener is then never
        // called.
        if (!AppUtil.isLogined(context)) {
            return;
        }
        final Dialog dl = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_atter, null);

        TextView commit = view.findViewById(R.id.commit);
        TextView tvMassag = view.findViewById(R.id.tv_massag);
        tvMassag.setText(
                "                        " + message + "                        ");
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();

        // The only button closes the dialog before the listener runs. With a null listener, it
        // simply acknowledges and closes.
        commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dl.dismiss();
                if (null != onClickListener) {
                    onClickListener.onClick();
                }
            }
        });
    }

    public static void TOS3(Activity activity, final WXOnClickListener wxOnClick,
                            final QQOnClickListener qqOnClick) {
        // Like TOS2, this shows nothing unless AppUtil.isLogined returns true.
        if (!AppUtil.isLogined(activity)) {
            return;
        }
        final Dialog dl = new Dialog(activity, R.style.dialog);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.layout_share, null);
        ImageView ivShareClose = view.findViewById(R.id.iv_share_close);
        LinearLayout wxLayout = view.findViewById(R.id.ll_share_wx);
        LinearLayout wxsLayout = view.findViewById(R.id.ll_share_wxs);
        LinearLayout qqLayout = view.findViewById(R.id.ll_share_qq);
        LinearLayout qqsLayout = view.findViewById(R.id.ll_share_qqs);
        dl.setCanceledOnTouchOutside(true);
        dl.setCancelable(true);
        dl.setContentView(view);
        // Anchoring the window to the bottom at full width with wrapped height makes the dialog
        // sit as a sheet along the lower edge of the screen.
        Window window = dl.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dl.show();

        ivShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        // Both WeChat rows share one callback: ll_share_wx passes false as isCircle and
        // ll_share_wxs passes true.
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                if (null != wxOnClick) {
                    wxOnClick.wxOnClick(false);
                }
            }
        });
        wxsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                if (null != wxOnClick) {
                    wxOnClick.wxOnClick(true);
                }
            }
        });
        // The QQ rows use the reverse order: ll_share_qq passes true as isQQ and ll_share_qqs
        // passes false.
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                if (null != qqOnClick) {
                    qqOnClick.qqOnClick(true);
                }
            }
        });
        qqsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                if (null != qqOnClick) {
                    qqOnClick.qqOnClick(false);
                }
            }
        });

    }

    public interface WXOnClickListener {
        void wxOnClick(boolean isCircle);
    }

    public interface QQOnClickListener {
        void qqOnClick(boolean isQQ);
    }

    public interface TOS2OnClickListener {
        void onClick();
    }

    /**
     * Holds the last dialog built by showPrivacyDialog so that dissPrivacyDialog can find it.
     * Because it is static, it keeps that dialog and its activity reachable until it is cleared.
     */
    private static Dialog mPrivacyDialog;

    /**
     * Non-cancellable privacy consent dialog; accepting runs the given listener, declining
     * closes it and finishes the activity. Calling it twice replaces the held reference without
     * closing the first dialog.
     */
    public static void showPrivacyDialog(final Activity activity, View.OnClickListener listener) {
        mPrivacyDialog = new Dialog(activity, R.style.dialog);
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.privacy_paper, null);
        TextView tvUserService = contentView.findViewById(R.id.tv_user_service);
        TextView tvPrivacyProtect = contentView.findViewById(R.id.tv_privacy_protect);
        TextView tvPrivacyOk = contentView.findViewById(R.id.tv_privacy_server_ok);
        TextView tvPrivacyCancel = contentView.findViewById(R.id.tv_privacy_server_cancel);
        // Both links open MaasgedetailActivity over the dialog, with an int type (3 for the user
        // agreement, 4 for the privacy policy) and a title in name.
        tvUserService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MaasgedetailActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("name", "用户协议");
                activity.startActivity(intent);
            }
        });
        tvPrivacyProtect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MaasgedetailActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("name", "隐私政策");
                activity.startActivity(intent);
            }
        });

        // The accept button gets the caller's listener unchanged and does not close the dialog
        // itself, so that listener has to call dissPrivacyDialog.
        tvPrivacyOk.setOnClickListener(listener);
        tvPrivacyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissPrivacyDialog();
                activity.finish();
            }
        });
        mPrivacyDialog.setContentView(contentView);
        mPrivacyDialog.setCancelable(false);

        mPrivacyDialog.show();
    }

    public static void dissPrivacyDialog() {
        try {
            // The reference is cleared only when the dialog was showing. A dialog that is not
            // showing stays referenced until the next showPrivacyDialog replaces it.
            if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
                mPrivacyDialog.cancel();
                mPrivacyDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
