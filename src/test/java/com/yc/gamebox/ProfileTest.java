/*
 * Robolectric tests for the user's own profile editor and settings, level and experience, personal
 * centers, following and reporting. Most helpers build the next activity from the intent the
 * previous one started, tap views and then idle the main looper, and read back the requests the
 * test server received along with the cached UserInfo. The logged-in user comes from the ME JSON;
 * editor() re-caches it, optionally with one field changed, before building the editor. Replies
 * overridden through reply() or REPLACED are recorded in a static set, and the @After method puts
 * them back so later tests see the default data.
 */
package com.yc.gamebox;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yc.gamebox.controller.activitys.EditUserInfoActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.activitys.ExpRecordActivity;
import com.yc.gamebox.controller.activitys.IdAuthActivity;
import com.yc.gamebox.controller.activitys.LevelActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.ReportActivity;
import com.yc.gamebox.controller.activitys.SettingActivity;
import com.yc.gamebox.controller.activitys.UserFollowedActivity;
import com.yc.gamebox.controller.activitys.UserInfoDetailActivity;
import com.yc.gamebox.controller.dialogs.BindErrorDialog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, account security and people. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class ProfileTest extends TestSupport {
    /**
     * The cached logged-in user: id 1, sign s1, empty mobile and password, 3 follows, 5 fans,
     * identity status 0 and center status 1; the tests assert against these values.
     */
    private static final String ME = "{\"user_id\":\"1\",\"sign\":\"s1\",\"name\":\"u1\",\"nick_name\":\"阿强\","
            + "\"person_sign\":\"你好\",\"sex\":\"1\",\"birthday\":\"\",\"face\":\"\",\"mobile\":\"\",\"pwd\":\"\","
            + "\"follow_num\":3,\"fans_num\":5,\"identity_card_status\":0,\"level\":2,\"ucenter_status\":1}";
    /**
     * Used both to override the reply and to read back which user_id was asked for.
     */
    private static final String USER_INFO = "/v2/User/getUserInfoById";

    /**
     * Static, so the set survives between test methods; finish clears it once the replies are
     * restored.
     */
    private static final Set<String> REPLACED = new HashSet<>();

    /** Lets queued main-thread work finish (ButterKnife re-enables clicks there) and puts back replaced replies. */
    @After
    public void finish() throws Exception {
        // Runs whatever the last test's taps left queued before the replies are changed back.
        shadowOf(Looper.getMainLooper()).idle();
        for (String path : REPLACED) {
            // Restores the reply TestSupport.dataReply gives for the path.
            server().reply(path, dataReply(path));
        }
        REPLACED.clear();
    }

    /**
     * Records the path before changing the reply, so finish restores it even if the test fails
     * afterwards.
     */
    private static void reply(String path, String data) {
        REPLACED.add(path);
        // Wraps data in a success envelope; reply(path, "[]") sends
        // {"code":1,"msg":"ok","data":[]}.
        server().reply(path, "{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    /**
     * Each call parses ME anew, so changes a test makes to the returned object do not leak into
     * later tests.
     */
    private static UserInfo login() {
        UserInfo me = JSON.parseObject(ME, UserInfo.class);
        UserInfoCache.setUserInfo(me);
        return me;
    }

    /** The stand-in answers the personal center's request with me (its data file holds another user). */
    private static UserInfo loginWithMyCenter() {
        // The reply is set before login so it is in place for the first request for this user.
        reply(USER_INFO, ME);
        return login();
    }

    /**
     * Fails at once if the started activity is not cls, then builds it from that intent so its
     * extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(cls, intent).setup().get();
        // Lets the new screen finish the work it queued during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static EditUserInfoActivity editor() {
        // sign is set to s1, the value ME already has, so the cached user equals ME.
        return editor("sign", "s1");
    }

    /** The editor for me with one field of my cached user changed. */
    private static EditUserInfoActivity editor(String field, String value) {
        // Works on a fresh JSONObject copy of ME, so only this call's cached user carries the
        // change.
        JSONObject me = JSON.parseObject(ME);
        me.put(field, value);
        UserInfoCache.setUserInfo(me.toJavaObject(UserInfo.class));
        // Built after the cache is set; unbindPhone relies on this to see the masked phone.
        return Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
    }

    /** Opens an editor row's detail screen, types into its field and taps save. */
    private static EditUserInfoDetailActivity save(EditUserInfoActivity editor, int row, int field, String value) {
        click(editor, row);
        EditUserInfoDetailActivity detail = next(editor, EditUserInfoDetailActivity.class);
        ((EditText) detail.findViewById(field)).setText(value);
        click(detail, R.id.tv_save);
        return detail;
    }

    private static String lastUpdate(String field) {
        // Reads the last profile update sent, so a field not changed by this test shows what the
        // update carried along with it.
        return server().lastRequest("/v1/User/user_info_upd").fields.get(field);
    }

    private static MainActivity myTab() {
        // Built directly rather than through the splash; tab 3 is selected and the looper run so
        // the tab's views are ready.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean hasItems(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // False while no adapter is set, so it can be polled by waitFor from the start.
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    private static PersonalCenterActivity otherCenter() {
        // The viewer is user 1 and the page belongs to user 2, so it is someone else's center.
        login();
        UserInfo other = new UserInfo();
        other.setUser_id("2");
        other.setNick_name("小明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("UserInfo", other);
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        // Waits for the fan count, so the page has filled in from the server before the test taps
        // it.
        TestSupport.waitFor(() -> text(center, R.id.tv_user_fan).contains("5"));
        return center;
    }

    private static void clickItem(RecyclerView list, int position) {
        // Waits until the adapter holds the position, since a shorter list would leave no holder
        // to click.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // RecyclerView creates item views only during layout; without this measure and layout at
        // 1080 by 1920, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks root itself first and returns the first match in child order,
     * or null if none.
     */
    private static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view and lets the main thread run what the tap queued. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the tap lets queued clicks, dialogs and toasts take effect before the test
        // looks at them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new nickname is sent and kept; an empty one is refused. */
    @Test
    public void changeNickname() {
        EditUserInfoActivity editor = editor();
        // Saving an empty name keeps the detail screen open with a toast.
        EditUserInfoDetailActivity detail = save(editor, R.id.ll_user_name, R.id.et_name, "");
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_name)).setText("阿强哥");
        click(detail, R.id.tv_save);
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("阿强哥", lastUpdate("nick_name"));
        // The update sends the unchanged signature from the cached user along with the new name.
        assertEquals("你好", lastUpdate("person_sign"));
        assertEquals("阿强哥", UserInfoCache.getUserInfo().getNick_name());
    }

    /** A new signature is sent and kept. */
    @Test
    public void changeSignature() {
        EditUserInfoDetailActivity detail = save(editor(), R.id.ll_personalized_signature, R.id.et_personal_sign, "天天开心");
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("天天开心", lastUpdate("person_sign"));
        assertEquals("天天开心", UserInfoCache.getUserInfo().getPerson_sign());
    }

    /** Choosing 妹纸 sends sex 2; picking a date sends it as yyyy/MM/dd. */
    @Test
    public void setSexAndBirthday() {
        EditUserInfoActivity editor = editor();
        click(editor, R.id.ll_sex);
        // Tapping the option in the sex dialog updates the row at once, while the cache changes
        // only after the reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_girl).performClick();
        assertEquals("妹纸", text(editor, R.id.tv_sex));
        TestSupport.waitFor(() -> "2".equals(UserInfoCache.getUserInfo().getSex()));
        assertEquals("2", lastUpdate("sex"));
        click(editor, R.id.ll_date);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months start at zero, so (2001, 2, 5) is 5 March 2001 and shows as
        // 2001/03/05.
        date.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001/03/05", text(editor, R.id.tv_date));
        TestSupport.waitFor(() -> "2001/03/05".equals(UserInfoCache.getUserInfo().getBirthday()));
        // The birthday update carries the sex set earlier, still 2.
        assertEquals("2", lastUpdate("sex"));
    }

    /** With no phone yet, the 手机号 row binds one with an SMS code; a missing code is refused. */
    @Test
    public void bindPhone() {
        EditUserInfoActivity editor = editor();
        // A phone number with no SMS code is refused before anything is sent.
        EditUserInfoDetailActivity detail = save(editor, R.id.ll_phone_number, R.id.et_phone_number, "13800001234");
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // The code request must succeed, with its toast shown, before the code is typed.
        click(detail, R.id.tv_send_sms);
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800001234", server().lastRequest("/v1/User/bind_mobile_sendCode").fields.get("mobile"));
        ((EditText) detail.findViewById(R.id.et_sms_code)).setText("1234");
        click(detail, R.id.tv_save);
        // The cache takes the number only after the bind reply arrives.
        TestSupport.waitFor(() -> "13800001234".equals(UserInfoCache.getUserInfo().getMobile()));
        assertEquals("1234", server().lastRequest("/v1/User/bind_mobile").fields.get("code"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** With a phone bound, the row shows it masked and unbinds it with an SMS code. */
    @Test
    public void unbindPhone() {
        // Caching a mobile turns the same row into the unbind flow.
        EditUserInfoActivity editor = editor("mobile", "13800001234");
        // An 11-digit number shows its first 3 and last 3 digits with the middle 5 masked:
        // 13800001234 becomes 138*****234.
        assertEquals("138*****234", text(editor, R.id.tv_phone_number));
        // Here the code is typed but the phone field left empty, which is refused.
        EditUserInfoDetailActivity detail = save(editor, R.id.ll_phone_number, R.id.et_sms_code, "1234");
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(text(detail, R.id.tv_title_line).contains("138*****234"));
        ((EditText) detail.findViewById(R.id.et_phone_number)).setText("13800001234");
        click(detail, R.id.tv_send_sms);
        TestSupport.waitFor(() -> server().lastRequest("/v1/User/unbind_mobile_sendcode") != null);
        click(detail, R.id.tv_save);
        TestSupport.waitFor(detail::isFinishing);
        // After unbinding, the cached mobile is an empty string rather than the old number.
        assertEquals("", UserInfoCache.getUserInfo().getMobile());
        assertEquals("13800001234", server().lastRequest("/v1/User/unbind_mobile").fields.get("mobile"));
    }

    /** With a password set, 修改密码 changes it; the same old and new password is refused. */
    @Test
    public void changePassword() {
        // Caching a password makes the row open the change-password form.
        EditUserInfoActivity editor = editor("pwd", "abc123");
        EditUserInfoDetailActivity detail = save(editor, R.id.ll_change_pwd, R.id.et_psw_old, "abc123");
        ((EditText) detail.findViewById(R.id.et_psw_new)).setText("abc123");
        click(detail, R.id.tv_save);
        // Old and new equal to abc123 are refused before any request.
        assertEquals("新旧密码不能一样", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_psw_new)).setText("xyz789");
        click(detail, R.id.tv_save);
        TestSupport.waitFor(detail::isFinishing);
        StubServer.Request r = server().lastRequest("/v1/User/pwd_upd");
        assertEquals("abc123", r.fields.get("oldpwd"));
        assertEquals("xyz789", r.fields.get("newpwd"));
        // The cache keeps the new password once the reply arrives.
        assertEquals("xyz789", UserInfoCache.getUserInfo().getPwd());
    }

    /** 我的 → 设置 → hiding my personal center sends status 0; the switch moves after the reply. */
    @Test
    public void hideMyPersonalCenter() {
        login();
        MainActivity main = myTab();
        click(main, R.id.iv_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        Switch hide = setting.findViewById(R.id.switch_hide_person_center);
        assertFalse(hide.isChecked());
        // The switch is marked pressed only for this click and released afterwards.
        hide.setPressed(true);
        hide.performClick();
        hide.setPressed(false);
        assertFalse(hide.isChecked());
        TestSupport.waitFor(hide::isChecked);
        // ME has center status 1; hiding sends 0 and the cache then reports the center as hidden.
        assertEquals("0", server().lastRequest("/v2/User/setUCenterStatus").fields.get("status"));
        assertTrue(UserInfoCache.getUserInfo().isHidden());
    }

    /** 我的 → level badge shows my level, its progress and tasks; 经验记录 lists the records. */
    @Test
    public void myLevelAndExperience() {
        login();
        MainActivity main = myTab();
        click(main, R.id.tv_user_level);
        LevelActivity level = next(main, LevelActivity.class);
        // 30 of 100 experience; the progress bar below is checked at 30.
        TestSupport.waitFor(() -> text(level, R.id.tv_exp).equals("30 / 100"));
        assertEquals("Lv2", text(level, R.id.tv_user_level));
        assertEquals(30, ((ProgressBar) level.findViewById(R.id.pb_level)).getProgress()); // the bar shows the level's progress
        assertTrue(hasItems(level, R.id.rv_daily_exp) && hasItems(level, R.id.rv_base_exp));
        // The toolbar's sub action opens the record list.
        click(level, R.id.tb_sub);
        ExpRecordActivity records = next(level, ExpRecordActivity.class);
        TestSupport.waitFor(() -> hasItems(records, R.id.rv_record));
        // The request is signed with s1 from the cached user.
        assertEquals("s1", server().lastRequest("/v1/Exp/getExpNumList").fields.get("sign"));
    }

    /** 绑定微信 authorises with WeChat and binds the openid; the row then says 已绑定. */
    @Test
    public void bindWeChat() {
        EditUserInfoActivity editor = editor();
        click(editor, R.id.ll_bind_wx);
        EditUserInfoDetailActivity detail = next(editor, EditUserInfoDetailActivity.class);
        // Saving on the detail screen sends the bind request, and the screen then closes.
        click(detail, R.id.tv_save);
        TestSupport.waitFor(detail::isFinishing);
        String openId = server().lastRequest("/v1/User/wx_bind").fields.get("openid");
        // The cache keeps the openid that was sent.
        assertEquals(openId, UserInfoCache.getUserInfo().getOpen_id());
        assertEquals("已绑定", text(editor, R.id.tv_bind_wx));
        // Once bound, the row shows a toast instead of opening the detail screen.
        click(editor, R.id.ll_bind_wx);
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());
    }

    /** Check: a WeChat bound to another account gets the bind-error dialog that names WeChat. */
    @Test
    public void weChatBoundElsewhere() {
        // reply() only builds success envelopes, so this code-0 reply is set directly and its path
        // recorded by hand for restoring.
        REPLACED.add("/v1/User/wx_bind");
        server().reply("/v1/User/wx_bind", "{\"code\":0,\"msg\":\"该微信已经绑定其他账号\"}");
        EditUserInfoActivity editor = editor();
        click(editor, R.id.ll_bind_wx);
        EditUserInfoDetailActivity detail = next(editor, EditUserInfoDetailActivity.class);
        click(detail, R.id.tv_save);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindErrorDialog);
        // The dialog shows its own message rather than the server's msg.
        assertEquals("当前微信已经被其他账号绑定\n（请使用其他微信账号绑定)", ((BindErrorDialog) ShadowDialog.getLatestDialog()).mTvMsg.getText().toString());
    }

    /** 实名认证 takes both ID photos (album, then crop), name, date and number, uploads and submits. */
    @Test
    public void verifyRealName() throws Exception {
        EditUserInfoActivity editor = editor();
        click(editor, R.id.ll_id_auth);
        IdAuthActivity auth = next(editor, IdAuthActivity.class);
        // Waits until the commit button is in the layout before tapping it.
        TestSupport.waitFor(() -> auth.findViewById(R.id.tv_commit) != null);
        // Committing with no photos is refused, asking for the front photo first.
        click(auth, R.id.tv_commit);
        assertEquals("请选择身份证正面照片", ShadowToast.getTextOfLatestToast());
        // Granted before the photo taps, which go on to pick from the album.
        grantStorage();
        click(auth, R.id.iv_id_front);
        choosePics();
        pickAndCrop(auth, Uri.parse("content://media/external/images/media/1"));
        click(auth, R.id.iv_id_back);
        choosePics();
        // The same picture serves as both the front and the back.
        pickAndCrop(auth, Uri.parse("content://media/external/images/media/1"));
        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010120000102123X");
        click(auth, R.id.cl_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the picked date reaches the form
        click(auth, R.id.tv_commit);
        TestSupport.waitFor(auth::isFinishing);
        assertEquals("提交成功，审核中", ShadowToast.getTextOfLatestToast());
        // Both cropped photos go up in one upload request.
        assertEquals(2, server().lastRequest("/v1/User/add_identity_card_img").files.size());
        StubServer.Request r = server().lastRequest("/v1/User/add_identity_card");
        assertEquals("张三", r.fields.get("identity_card_name"));
        // The date is sent as digits in yyyy-MM-dd form.
        assertTrue(r.fields.get("identity_card_valid_date").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("/id/b.jpg", r.fields.get("identity_card_bg_pic"));
        // Status moves from 0 in ME to 1 after submitting.
        assertEquals(1, UserInfoCache.getUserInfo().getIdentity_card_status());
    }

    private static void choosePics() {
        // Chooses the album option in the dialog the image tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pics).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a picture from the album for an image view, then acts as the crop app writing its output. */
    private static void pickAndCrop(Activity activity, Uri picked) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The album pick is taken first; its result carries the picked Uri, and that result leads
        // the activity to start the crop.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With no output given in the crop intent, a temp file stands behind the returned content
        // Uri, served by CropResults under the media authority.
        if (out == null) {
            CropResults.file = File.createTempFile("crop", ".jpg");
            out = Uri.parse("content://media/external/images/media/9");
            Robolectric.setupContentProvider(CropResults.class, "media");
        }
        // A file Uri gets the bytes at its own path; a content Uri gets them in CropResults.file,
        // which an earlier call in this branch must have set.
        Files.write(out.getScheme().equals("file") ? Paths.get(out.getPath()) : CropResults.file.toPath(), new byte[]{1, 2, 3});
        // The crop result is delivered with the output Uri as data, then the looper runs so the
        // upload starts.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(out));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media store as the crop app leaves it: its result Uri maps to the cropped file. */
    public static class CropResults extends ContentProvider {
        /**
         * Static, so pickAndCrop sets it before the provider is registered and query reads it.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update change nothing and return null or 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void grantStorage() {
        // Read and write external storage are granted on the application, so the picking flows get
        // past their permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** 头像 → album → crop uploads the picture, then saves the new face address. */
    @Test
    public void changeAvatar() throws Exception {
        EditUserInfoActivity editor = editor();
        grantStorage();
        Uri picked = Uri.parse("content://media/external/images/media/2");
        // Lets the editor read 3 bytes from the picked Uri.
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        click(editor, R.id.ll_user_icon);
        choosePics();
        pickAndCrop(editor, picked);
        // The cache takes the face address from the upload reply, and it is then sent in the
        // profile update.
        TestSupport.waitFor(() -> "http://img.release.example/face/1.jpg".equals(UserInfoCache.getUserInfo().getFace()));
        // The picture goes up as the multipart part named face.
        assertEquals("face", server().lastRequest("/v1/User/face_upd").files.keySet().iterator().next());
        assertEquals("http://img.release.example/face/1.jpg", lastUpdate("face"));
    }

    /** My avatar on 我的 opens my personal center, with counts and the games tab. */
    @Test
    public void myAvatarOpensMyPersonalCenter() {
        loginWithMyCenter();
        MainActivity main = myTab();
        click(main, R.id.iv_personal_head);
        PersonalCenterActivity center = next(main, PersonalCenterActivity.class);
        TestSupport.waitFor(() -> server().lastRequest("/v2/User/gameList") != null);
        // The center asked for user 1, the one logged in.
        assertEquals("1", server().lastRequest(USER_INFO).fields.get("user_id"));
        // 5 is ME's fan count, which the reply from loginWithMyCenter carries.
        assertTrue(text(center, R.id.tv_user_fan).contains("5"));
    }

    /** On my own page, tapping the background picks, crops, uploads and saves a new one. */
    @Test
    public void changeMyBackground() throws Exception {
        UserInfo me = loginWithMyCenter();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("UserInfo", me);
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        grantStorage();
        Uri picked = Uri.parse("content://media/external/images/media/3");
        // On my own page the tap goes straight to the album pick, with no choice dialog.
        click(center, R.id.iv_bg);
        pickAndCrop(center, picked);
        TestSupport.waitFor(() -> server().lastRequest("/v2/User/updBackGroud") != null);
        // The upload part is named background, and the address from its reply is then saved.
        assertEquals("background", server().lastRequest("/v2/User/uploadBackGroud").files.keySet().iterator().next());
        assertEquals("http://img.release.example/bg/1.jpg", server().lastRequest("/v2/User/updBackGroud").fields.get("background"));
    }

    /** Check: on someone else's page the background tap does nothing. */
    @Test
    public void otherUsersBackgroundIsNotMine() {
        PersonalCenterActivity center = otherCenter();
        click(center, R.id.iv_bg);
        // Nothing was started, so the background tap opened no picker.
        assertNull(shadowOf(center).getNextStartedActivity());
    }

    /** Another user's header opens their details; an empty signature gets the fallback. */
    @Test
    public void otherUsersHeaderShowsTheirDetails() {
        PersonalCenterActivity center = otherCenter();
        click(center, R.id.iv_mask);
        UserInfoDetailActivity detail = next(center, UserInfoDetailActivity.class);
        assertEquals("小明的个人资料", text(detail, R.id.tv_title));
        assertEquals("妹纸", text(detail, R.id.tv_sex_info));
        // The fallback text shows in place of the empty signature.
        assertEquals("这个人很懒，什么都没有留下", text(detail, R.id.tv_personalized_signature));
    }

    /** Following from another user's page sends type 1 and turns the button to 相互关注. */
    @Test
    public void followFromPersonalCenter() {
        PersonalCenterActivity center = otherCenter();
        assertEquals("关注", text(center, R.id.tv_sub));
        click(center, R.id.tv_sub);
        TestSupport.waitFor(() -> text(center, R.id.tv_sub).equals("相互关注"));
        StubServer.Request r = server().lastRequest("/v2/Follow/userFollow");
        // follow_id 2 is the user otherCenter opened.
        assertEquals("2", r.fields.get("follow_id"));
        assertEquals("1", r.fields.get("type"));
    }

    /** Check: unfollowing asks first. */
    @Test
    public void unfollowAsksFirst() {
        PersonalCenterActivity center = otherCenter();
        click(center, R.id.tv_sub);
        TestSupport.waitFor(() -> text(center, R.id.tv_sub).equals("相互关注"));
        // A second tap on a followed user shows a dialog before anything is sent.
        click(center, R.id.tv_sub);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    /** 我的 → 关注 lists whom I follow. */
    @Test
    public void myFollowingList() {
        login();
        MainActivity main = myTab();
        click(main, R.id.tv_follow);
        UserFollowedActivity followed = next(main, UserFollowedActivity.class);
        TestSupport.waitFor(() -> server().lastRequest("/v2/User/follow") != null);
        TestSupport.waitFor(() -> hasItems(followed, R.id.rv_my_sub));
    }

    /** Check: an empty following list says so. */
    @Test
    public void emptyFollowingList() {
        // The follow list reply is an empty array.
        reply("/v2/User/follow", "[]");
        login();
        MainActivity main = myTab();
        click(main, R.id.tv_follow);
        UserFollowedActivity followed = next(main, UserFollowedActivity.class);
        TestSupport.waitFor(() -> server().lastRequest("/v2/User/follow") != null);
        RecyclerView list = followed.findViewById(R.id.rv_my_sub);
        // The empty list still has one row; clickItem waits for it and lays it out so child 0
        // exists.
        clickItem(list, 0);
        assertEquals("还没有关注", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
    }

    /** Check: logged out, the level badge leads to the login page. */
    @Test
    public void levelNeedsLogin() {
        // The test caches no user, and the level badge then goes to login instead of the level
        // page.
        MainActivity main = myTab();
        click(main, R.id.tv_user_level);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Report another user with a reason; no reason ticked is refused first. */
    @Test
    public void reportAUser() {
        PersonalCenterActivity center = otherCenter();
        click(center, R.id.iv_report);
        ReportActivity report = next(center, ReportActivity.class);
        // Submitting with no reason ticked is refused with a toast.
        click(report, R.id.tv_read_submit);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // Ticks the reason at position 1 before submitting again.
        clickItem(report.findViewById(R.id.rv_report), 1);
        click(report, R.id.tv_read_submit);
        TestSupport.waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // report_user_id 2 is the user whose page was open.
        assertEquals("2", server().lastRequest("/v2/User/addReport").fields.get("report_user_id"));
    }
}
