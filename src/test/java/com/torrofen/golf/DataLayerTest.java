package com.torrofen.golf;

import com.library.http.RxHttpUtils;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.KeepSelfBean;
import com.torrofen.golf.bean.LoginSuccessBean;
import com.torrofen.golf.bean.ScoreDetailsBean;
import com.torrofen.golf.bean.SplashBean;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.bean.VersionBean;
import com.torrofen.golf.observer.DataObserver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The data layer (ApiUtils -> ApiServer -> RxHttpUtils -> DataObserver) against the stand-in
 * server, and the server's rules the jobs rest on: login by SMS code, sessions, hole scores and
 * the statistics computed from them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** Records what the data layer hands on; quiet suppresses the failure toast. */
    static class Probe<T> extends DataObserver<T> {
        final boolean quiet;
        boolean done;
        T data;
        String failure;

        Probe(boolean quiet) {
            this.quiet = quiet;
        }

        @Override
        protected void onSuccess(T d) {
            data = d;
            done = true;
        }

        @Override
        protected void onFailure(String msg) {
            failure = msg;
            done = true;
            super.onFailure(msg);
        }

        @Override
        public boolean isToastSuppressed() {
            return quiet;
        }

        Probe<T> await() throws Exception {
            TestServers.waitFor(() -> done);
            return this;
        }
    }

    @Test
    public void answerReachesOnSuccessAsBean() throws Exception {
        Probe<VersionBean> p = new Probe<>(false);
        ApiUtils.checkVersion("1.0.0", "android", p);
        VersionBean version = p.await().data;
        assertEquals(1, version.getUpdate());
        assertEquals(TestServers.golf.baseUrl() + "media/golf-1.5.1.apk", version.getAppUrl());
    }

    @Test
    public void errorCodeReachesOnFailureWithServerMessageAndToast() throws Exception {
        Probe<VersionBean> loud = new Probe<>(false);
        ApiUtils.checkVersion("abc", "android", loud);
        assertEquals("版本号无效", loud.await().failure);
        assertNull(loud.data);
        assertEquals("版本号无效", ShadowToast.getTextOfLatestToast());

        int toasts = ShadowToast.shownToastCount();
        Probe<VersionBean> quiet = new Probe<>(true);
        ApiUtils.checkVersion("abc", "android", quiet);
        assertEquals("版本号无效", quiet.await().failure);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RxHttpUtils.setBaseUrl("http://127.0.0.1:" + closedPort + "/api/");
        Probe<SplashBean> p = new Probe<>(false);
        ApiUtils.getSplash(p);
        p.await();
        assertNull(p.data);
        assertFalse(p.failure.isEmpty());
        assertEquals(p.failure, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInHoleScoreChangesStatistics() throws Exception {
        LoginSuccessBean login = TestServers.logIn("13800000001");
        assertFalse(login.isShouldRegister());

        // my group in event 102 and my last hole, as the scoring screens read them
        Probe<List<ScoreDetailsBean>> group = new Probe<>(false);
        ApiUtils.getScoreDetailsByKey("102", group);
        ScoreDetailsBean me = null;
        for (ScoreDetailsBean player : group.await().data) {
            if (player.getName().equals("王大海")) me = player;
        }
        assertNotNull(me);
        ScoreDetailsBean.ScoresBean hole = null;
        for (ScoreDetailsBean.ScoresBean row : me.getScores()) {
            if (row.getType() == 0) hole = row;
        }

        KeepSelfBean before = score(me, hole, 0);
        KeepSelfBean birdie = score(me, hole, hole.getPar() - 1);
        assertEquals(before.getTotalScore() + hole.getPar() - 1, birdie.getTotalScore());
        assertEquals(before.getMyStatistics().getBirdieCount() + 1, birdie.getMyStatistics().getBirdieCount());
        KeepSelfBean bogey = score(me, hole, hole.getPar() + 1);
        assertEquals(before.getTotalScore() + hole.getPar() + 1, bogey.getTotalScore());
        assertEquals(before.getMyStatistics().getBirdieCount(), bogey.getMyStatistics().getBirdieCount());
        assertEquals(before.getMyStatistics().getBogeyCount() + 1, bogey.getMyStatistics().getBogeyCount());
        assertEquals(before.getMyStatistics().getParCount(), bogey.getMyStatistics().getParCount());
        score(me, hole, 0);
    }

    /** Submits the hole's score as the scoring screens do (0 clears it) and reads my statistics back. */
    private KeepSelfBean score(ScoreDetailsBean player, ScoreDetailsBean.ScoresBean hole, int score) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("gameUserId", player.getGameUserId());
        map.put("gameHoleId", hole.getGameHoleId());
        map.put("score", score);
        Probe<BaseDataBean> submit = new Probe<>(false);
        ApiUtils.submitMap(map, submit);
        assertNull(submit.await().failure);
        Probe<KeepSelfBean> self = new Probe<>(false);
        ApiUtils.getKeepSelf("102", self);
        return self.await().data;
    }

    @Test
    public void wrongCodeIsRefusedAndUserRoutesNeedSession() throws Exception {
        Probe<UserInfoMationBean> info = new Probe<>(true);
        ApiUtils.getUserInfo(info);
        assertEquals("请先登录", info.await().failure);

        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000002");
        Probe<BaseDataBean> sent = new Probe<>(false);
        ApiUtils.register(map, sent);
        sent.await();
        String code = TestServers.golf.sms().lastCode("13800000002");
        map.put("captcha", code.equals("000000") ? "111111" : "000000");
        Probe<LoginSuccessBean> login = new Probe<>(false);
        ApiUtils.login(map, login);
        assertEquals("验证码错误", login.await().failure);

        Probe<UserInfoMationBean> still = new Probe<>(true);
        ApiUtils.getUserInfo(still);
        assertEquals("请先登录", still.await().failure);
    }
}
