package com.brimedex.minttismct.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.exception.ResponseException;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.base.BaseHttpClientEvent;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.network.event.UserInfoDataEvent;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.mine.fragment.MineFragment;
import com.brimedex.minttismct.testing.AppTestBase;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import rx.Observable;

import static org.junit.Assert.assertEquals;

/** A new account on Home with its Mine tab open, and records of it uploaded through the app's client. */
public abstract class MineTestBase extends AppTestBase {

    protected HomeActivity home;
    private final UserInfoAnswers answers = new UserInfoAnswers();

    /** Counts the getUserInfo answers the Mine tab receives. */
    public static class UserInfoAnswers {
        volatile int count;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(UserInfoDataEvent<?> event) {
            if (MineFragment.class.getName().equals(event.getType())) count++;
        }
    }

    /** Registers a new user, opens the Mine tab and waits for its getUserInfo answer; returns the tab's view. */
    protected View openMine() {
        home = newUser();
        EventBus.getDefault().register(answers);
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        await("the Mine tab's user info", () -> answers.count > 0);
        return fragment(home, MineFragment.class).getView();
    }

    /** Pulls the Mine tab to refresh and waits for its answer. */
    protected void refreshMine() {
        int before = answers.count;
        fragment(home, MineFragment.class).onRefresh();
        await("the refresh", () -> answers.count > before);
    }

    protected static View root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The view of the list's row at this adapter position, after laying the list out. */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The content text of the CommonDialog shown last, or "". */
    protected static String lastDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_content);
        return content == null ? "" : content.getText().toString();
    }

    /** The text of the DialogX wait or tip dialog shown last. */
    protected static String tip() {
        return String.valueOf(WaitDialog.getMessage());
    }

    /** Drops DialogX's last wait or tip dialog, which outlives its test, so tip() tells only what comes next. */
    @Before
    public void forgetTip() throws Exception {
        Field me = WaitDialog.class.getDeclaredField("me");
        me.setAccessible(true);
        me.set(null, null);
    }

    /** A refresh an earlier test left running keeps MineFragment's static state busy, which blocks the next refresh. */
    @Before
    public void forgetRefreshState() throws Exception {
        Field state = MineFragment.class.getDeclaredField("mState");
        state.setAccessible(true);
        state.setInt(null, 0);
    }

    /** The backend's answer to a call of the app's own client, made with the signed-in user's uid and token. */
    protected static ResponseResult call(Function<Map<String, String>, Observable<ResponseResult>> request, String... fields) {
        Map<String, String> params = BaseHttpClientEvent.getTokenParams();
        for (int i = 0; i < fields.length; i += 2) params.put(fields[i], fields[i + 1]);
        return request.apply(params).toBlocking().last();
    }

    /** The code the backend answers to such a call (200, or the code of the ResponseException). */
    protected static int code(Function<Map<String, String>, Observable<ResponseResult>> request, String... fields) {
        try {
            return call(request, fields).getCode();
        } catch (ResponseException e) {
            return e.getErrCode();
        }
    }

    /** Uploads a one-minute recording (60 beats a minute at 250 Hz) of the signed-in user; returns its uuid. */
    protected static String uploadRecord() throws Exception {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        ByteBuffer ecg = ByteBuffer.allocate(250 * 60 * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 250 * 60; i++) ecg.putShort((short) (i % 250 < 5 ? 3000 : 2048));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry(uuid + "/raw_data.ecg"));
            z.write(ecg.array());
        }
        Map<String, RequestBody> form = new HashMap<>();
        Map<String, String> fields = BaseHttpClientEvent.getTokenParams();
        fields.put("uuid", uuid);
        fields.put("sdate", "2026-01-05 08:00:00");
        fields.put("edate", "2026-01-05 08:01:00");
        fields.put("score", "90");
        for (Map.Entry<String, String> e : fields.entrySet()) form.put(e.getKey(), RequestBody.create(MultipartBody.FORM, e.getValue()));
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", uuid + ".zip",
                RequestBody.create(MediaType.parse("application/octet-stream"), zip.toByteArray()));
        assertEquals(200, HttpClient.uploadEcg(form, file).toBlocking().last().getCode());
        return uuid;
    }
}
