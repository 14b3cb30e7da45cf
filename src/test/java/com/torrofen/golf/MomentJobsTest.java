/*
 * Drives the moments screens end to end under Robolectric: each test signs users up, creates
 * moments, likes, comments and follows through ApiUtils, then opens the feed tab, details,
 * comment, likers, publish and home activities. It checks both what the rows show and what the
 * server then returns. Rows reads a RecyclerView's BaseQuickAdapter data and row views by moment
 * index, so on-screen text can be compared with beans fetched back through moment, followed and
 * newestOf. Calling signUp again switches the logged-in user, so the order of signUp calls decides
 * who owns each post, like or follow. servers runs once per class and fresh before every test.
 */
package com.torrofen.golf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.base.widget.TopBar;
import com.luck.picture.lib.PictureSelectorActivity;
import com.lzy.ninegrid.NineGridView;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.CommentsBean;
import com.torrofen.golf.bean.GroupDetailBean;
import com.torrofen.golf.bean.LikesBean;
import com.torrofen.golf.bean.MomentAddBean;
import com.torrofen.golf.bean.MomentBean;
import com.torrofen.golf.bean.MomentLikeBean;
import com.torrofen.golf.bean.RepliesBean;
import com.torrofen.golf.bean.UserMomentIndexBean;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.view.ballgame.GameRecordActivity;
import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.view.main.fragment.MomentFragment;
import com.torrofen.golf.view.moment.MomentDetailsActivity;
import com.torrofen.golf.view.moment.PublishDynamicsActivity;
import com.torrofen.golf.view.moment.UserMomentHomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Moments — feed, details, comments, likers, publishing, a user's home. */
@RunWith(RobolectricTestRunner.class)
public class MomentJobsTest {

    /** Users of this class only (signed up on first use), so other tests' data stay apart. */
    private static final String AUTHOR = "13914000001";
    /**
     * The reader who likes, comments and follows; tests sign it up after AUTHOR's posts so its
     * actions come from a different user than the author.
     */
    private static final String VIEWER = "13914000002";
    /**
     * Used only in the last test, as a second followed user and the liker of the older moment,
     * whose events must leave the author's rows alone.
     */
    private static final String THIRD = "13914000003";

    /**
     * Robolectric's application context; picture writes its PNGs into this context's cache
     * directory, and pick resolves the camera output path against the same directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the class, ahead of every test's fresh call.
        TestServers.start();
    }

    @Before
    public void fresh() throws Exception {
        // Runs before every test, after start; counts asserted below, such as exactly one like or
        // one comment, assume each test begins from what fresh leaves.
        TestServers.fresh();
    }

    @Test
    public void feedPagesByLastIdAndCountsNewMoments() throws Exception {
        // Eleven posts against a page of ten: the first page shows posts 10 down to 1, newest
        // first, and 分页动态0 only arrives with the next page.
        TestServers.signUp(AUTHOR, "动态作者");
        for (int i = 0; i < 11; i++) {
            post("分页动态" + i);
        }
        // Reading as VIEWER, so the feed shows the author's posts as another user's.
        TestServers.signUp(VIEWER, "动态读者");
        RecyclerView list = feed();
        Rows feed = new Rows(list);
        assertEquals(10, feed.size());
        assertEquals("分页动态10", feed.text(0, R.id.content_tv));
        assertEquals("动态作者", feed.text(0, R.id.user_name_tv));

        // scrolling to the end asks for the page after the last moment shown; when that fails, the
        // footer offers to ask again
        TestServers.offline();
        // Scrolling to the last adapter item, the footer at position 10 after ten moments, asks
        // for the next page while offline, so the footer shows its failure text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServers.waitFor(() -> TestServers.shows(TestServers.rowAt(list, 10), "加载失败，点击重试"));
        // Back online before the click, so the retried request can succeed.
        TestServers.online();
        TestServers.find(TestServers.rowAt(list, 10), "加载失败，点击重试").performClick();
        // the footer, laid out again, asks for the page once more
        TestServers.rowAt(list, 10);
        TestServers.waitFor(() -> feed.size() > 10);
        // Index 10 holds the oldest post, so the second page continued after the last moment shown
        // instead of repeating the first page.
        assertEquals("分页动态0", feed.moment(10).getContent());

        // Switch to AUTHOR for one more post, then back to VIEWER, so the new moment is someone
        // else's when the feed is pulled.
        TestServers.signUp(AUTHOR, "动态作者");
        post("新的一条");
        TestServers.signUp(VIEWER, "动态读者");
        // back at the top, a pull asks for what is new
        list.scrollToPosition(0);
        // Let the scroll settle before the pull gesture starts.
        TestServers.idle();
        TestServers.pull(list);
        // The toast counts exactly one, the single post made after the feed loaded.
        TestServers.waitFor(() -> "已更新1条动态".equals(TestServers.toast()));
        assertEquals("新的一条", feed.text(0, R.id.content_tv));
    }

    @Test
    public void feedLikesAndFollowsTheAuthor() throws Exception {
        // Two posts by the author give two feed rows, 0 and 1, so the follow can be checked on a
        // moment other than the one tapped.
        String authorId = TestServers.signUp(AUTHOR, "动态作者");
        String momentId = post("求点赞");
        post("作者的另一条");
        TestServers.signUp(VIEWER, "动态读者");
        // Passes false as the follow flag, so the author starts unfollowed and the follow button
        // is shown.
        follow(authorId, false);
        Rows feed = new Rows(feed());
        // row is the tapped moment's position; later clicks reuse it, so row order must stay fixed
        // for the rest of the test.
        int row = feed.indexOf(momentId);

        // First tap likes: the count label appears with one liker and the server reports the
        // moment liked; the second tap undoes it, hides the label and brings the total back to 0.
        feed.click(row, R.id.liked_icon_iv);
        TestServers.waitFor(() -> feed.shown(row, R.id.liked_count_tv));
        assertEquals("1人赞过", feed.text(row, R.id.liked_count_tv));
        assertTrue(moment(momentId).isLiked());
        feed.click(row, R.id.liked_icon_iv);
        TestServers.waitFor(() -> !feed.shown(row, R.id.liked_count_tv));
        assertEquals(0, moment(momentId).getLikes().getTotal());

        // following hides the button on every moment of the author
        feed.click(row, R.id.followed_sbt);
        TestServers.waitFor(() -> "关注成功".equals(TestServers.toast()));
        // Rows 0 and 1 are both the author's moments, so both lose the follow button though only
        // one was tapped.
        assertFalse(feed.shown(0, R.id.followed_sbt));
        assertFalse(feed.shown(1, R.id.followed_sbt));
        assertTrue(followed(authorId));
        // the menu of another's moment unfollows
        feed.click(row, R.id.more_iv);
        TestServers.clickText("取消关注");
        TestServers.waitFor(() -> feed.shown(row, R.id.followed_sbt));
        assertFalse(followed(authorId));
    }

    @Test
    public void ownMomentIsDeletedFromTheFeedOrItsDetails() throws Exception {
        // Both moments belong to the logged-in author, so the more menu offers deletion.
        TestServers.signUp(AUTHOR, "动态作者");
        String momentId = post("发错了要删");
        String another = post("详情里删掉");
        Rows feed = new Rows(feed());
        feed.click(feed.indexOf(momentId), R.id.more_iv);
        TestServers.clickText("删除此动态");
        // Nothing is deleted until the confirm dialog is accepted with 确定.
        TestServers.clickText("确定");
        TestServers.waitFor(() -> feed.indexOf(momentId) < 0);
        // TestServers.failure returns the error text the getMoment call gets, showing the server
        // no longer holds the moment, not only that the row left the list.
        assertEquals("动态不存在", TestServers.failure((DataObserver<MomentBean.ListBean> o) -> ApiUtils.getMoment(momentId, o)));

        // from the details, which close and leave the feed without it
        Activity details = details(another);
        TestServers.click(details, R.id.more_iv);
        TestServers.clickText("删除此动态");
        TestServers.clickText("确定");
        // The feed, still open from before, drops the second moment too once the details finish.
        TestServers.waitFor(details::isFinishing);
        TestServers.waitFor(() -> feed.indexOf(another) < 0);
    }

    @Test
    public void detailsShowCommentsRepliesAndLikes() throws Exception {
        // VIEWER comments, AUTHOR replies to that comment and likes the moment, then VIEWER reads
        // it, so one like, one comment and one reply are expected.
        String authorId = TestServers.signUp(AUTHOR, "动态作者");
        String momentId = post("看看详情");
        TestServers.signUp(VIEWER, "动态读者");
        follow(authorId, false);
        CommentsBean.ListBean comment = TestServers.call(o -> ApiUtils.addMomentComment(momentId, TestServers.map("content", "好球"), o));
        TestServers.signUp(AUTHOR, "动态作者");
        // The reply names its target through replyCommentId and replyUserId, both taken from the
        // comment bean returned above.
        TestServers.call((DataObserver<RepliesBean> o) -> ApiUtils.addMomentReply(momentId, TestServers.map("content", "谢谢", "replyCommentId", comment.getCommentId(),
                "replyUserId", comment.getUserId()), o));
        TestServers.call((DataObserver<MomentLikeBean> o) -> ApiUtils.likeMoment(momentId, true, o));
        TestServers.signUp(VIEWER, "动态读者");

        // a tap on the moment in the feed opens its details
        Rows feed = new Rows(feed());
        feed.row(feed.indexOf(momentId)).performClick();
        // The row click only starts an activity; the test reads the started Intent to check its
        // momentId extra, then launches it.
        Intent open = TestServers.next((Activity) feed.list.getContext());
        assertEquals(momentId, open.getStringExtra("momentId"));
        Activity details = TestServers.launch(open);
        Rows comments = new Rows(details.findViewById(R.id.hot_comments_rv));
        // Two rows in hot_comments_rv: the comment at 0 with one_ views and its reply at 1 with
        // two_ views, while the count label still says one comment.
        TestServers.waitFor(() -> comments.size() == 2);
        assertEquals("看看详情", TestServers.text(details, R.id.content_tv));
        assertEquals("1人赞过", TestServers.text(details, R.id.liked_count_tv));
        assertEquals("1条评论", TestServers.text(details, R.id.hot_comments_count_tv));
        assertEquals("好球", comments.text(0, R.id.one_content_tv));
        assertEquals("谢谢", comments.text(1, R.id.two_content_tv));

        comments.click(1, R.id.two_liked_icon_iv);
        TestServers.waitFor(() -> "1".equals(comments.text(1, R.id.two_liked_count_tv)));
        // The reply's like is checked on the server through the first comment's first reply.
        assertTrue(moment(momentId).getComments().getList().get(0).getReplies().get(0).isLiked());

        // a like in the details reaches the feed row it was opened from (MomentLikeBean)
        TestServers.click(details, R.id.liked_icon_iv);
        // The count goes from 1 to 2 because the author's like was already there; the feed row
        // opened earlier shows the same.
        TestServers.waitFor(() -> "2人赞过".equals(TestServers.text(details, R.id.liked_count_tv)));
        assertEquals("2人赞过", feed.text(feed.indexOf(momentId), R.id.liked_count_tv));

        TestServers.click(details, R.id.followed_sbt);
        TestServers.waitFor(() -> details.findViewById(R.id.followed_sbt).getVisibility() == View.GONE);
        assertTrue(followed(authorId));

        // liked_layout opens the likers list; only the started Intent's momentId is checked here.
        TestServers.click(details, R.id.liked_layout);
        assertEquals(momentId, TestServers.next(details).getStringExtra("momentId"));
    }

    @Test
    public void commentAndReplyReachDetailsAndFeed() throws Exception {
        // A second moment lets a comment elsewhere prove that the details screen only takes events
        // for its own moment id.
        TestServers.signUp(AUTHOR, "动态作者");
        String momentId = post("欢迎评论");
        String other = post("别的动态");
        TestServers.signUp(VIEWER, "动态读者");
        Rows feed = new Rows(feed());
        Activity details = details(momentId);
        TestServers.click(details, R.id.comment_sbt);
        Activity comment = TestServers.launch(TestServers.next(details));
        // Publishing with the box empty only toasts, and the comment screen stays open.
        TestServers.click(comment, R.id.txt_publish_comment);
        assertEquals("请输入内容", TestServers.toast());
        ((EditText) comment.findViewById(R.id.et_write_reply)).setText("沙发");
        TestServers.click(comment, R.id.txt_publish_comment);
        TestServers.waitFor(comment::isFinishing);
        // CommentEvent: the details and the feed show the new comment
        TestServers.waitFor(() -> "1条评论".equals(TestServers.text(details, R.id.hot_comments_count_tv)));
        Rows comments = new Rows(details.findViewById(R.id.hot_comments_rv));
        assertEquals("沙发", comments.text(0, R.id.one_content_tv));
        // The feed row's comment count follows the same event, with no reload.
        assertEquals("1条评论", feed.text(feed.indexOf(momentId), R.id.comments_count_tv));
        assertEquals("沙发", moment(momentId).getComments().getList().get(0).getContent());

        // a tap on the comment replies to it
        comments.row(0).performClick();
        Activity reply = TestServers.launch(TestServers.next(details));
        ((EditText) reply.findViewById(R.id.et_write_reply)).setText("板凳");
        TestServers.click(reply, R.id.txt_publish_comment);
        TestServers.waitFor(() -> comments.size() == 2);
        assertEquals("板凳", comments.text(1, R.id.two_content_tv));
        assertEquals("板凳", moment(momentId).getComments().getList().get(0).getReplies().get(0).getContent());

        // a comment on another moment, from the feed, stays out of these details
        feed.click(feed.indexOf(other), R.id.replay_iv);
        Activity elsewhere = TestServers.launch(TestServers.next((Activity) feed.list.getContext()));
        ((EditText) elsewhere.findViewById(R.id.et_write_reply)).setText("别处");
        TestServers.click(elsewhere, R.id.txt_publish_comment);
        TestServers.waitFor(() -> "1条评论".equals(feed.text(feed.indexOf(other), R.id.comments_count_tv)));
        // The first moment's details keep one comment and two rows, since the event names another
        // moment.
        assertEquals("1条评论", TestServers.text(details, R.id.hot_comments_count_tv));
        assertEquals(2, comments.size());
    }

    @Test
    public void likersListFollowsFromItsRows() throws Exception {
        // VIEWER posts too, so the author's feed has a VIEWER row whose follow button tracks the
        // follow made later from the likers list.
        String authorId = TestServers.signUp(AUTHOR, "动态作者");
        String momentId = post("谁赞了我");
        String viewerId = TestServers.signUp(VIEWER, "动态读者");
        String viewersMoment = post("读者的动态");
        // The like is made as VIEWER, who is then the only liker.
        TestServers.call((DataObserver<MomentLikeBean> o) -> ApiUtils.likeMoment(momentId, true, o));
        TestServers.signUp(AUTHOR, "动态作者");
        // The author unfollows VIEWER first so that row's follow button starts shown.
        follow(viewerId, false);
        Rows feed = new Rows(feed());
        assertTrue(feed.shown(feed.indexOf(viewersMoment), R.id.followed_sbt));

        feed.click(feed.indexOf(momentId), R.id.liked_layout);
        Activity likers = TestServers.launch(TestServers.next((Activity) feed.list.getContext()));
        Rows rows = new Rows(likers.findViewById(R.id.recycler_view));
        TestServers.waitFor(() -> rows.size() == 1);
        assertNotNull(TestServers.find(rows.row(0), "动态读者"));
        SuperTextView liker = rows.row(0).findViewById(R.id.item_liked_stv);
        // The right icon of the liker's SuperTextView follows; the feed row of VIEWER's moment, in
        // another activity, then loses its button.
        liker.getRightIconIV().performClick();
        TestServers.waitFor(() -> !feed.shown(feed.indexOf(viewersMoment), R.id.followed_sbt));
        assertTrue(followed(viewerId));
        // the avatar opens the liker's home
        liker.getLeftIconIV().performClick();
        Intent home = TestServers.next(likers);
        // The Intent names UserMomentHomeActivity and carries the liker's id as userId.
        assertEquals(UserMomentHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(viewerId, home.getStringExtra("userId"));
    }

    @Test
    public void publishTextAndPicturesReachesTheFeed() throws Exception {
        String authorId = TestServers.signUp(AUTHOR, "动态作者");
        // The feed opens first so publishing starts from the feed's activity and the new moment
        // can be checked in this same list.
        RecyclerView list = feed();
        Rows feed = new Rows(list);
        // the feed's top bar offers publishing
        TopBar topBar = (TopBar) ((ViewGroup) fragment(list.getContext()).getView()).getChildAt(0);
        topBar.getChildAt(2).performClick();
        Activity publish = TestServers.launch(TestServers.next((Activity) list.getContext()));
        TestServers.click(publish, R.id.txt_publish);
        assertEquals("请输入内容", TestServers.toast());

        // a photo from the camera, two more from the gallery, then one taken off again
        TestServers.click(publish, R.id.iv_pic_add);
        TestServers.clickText("拍照");
        pick(publish, picture("a.png", Color.RED));
        TestServers.click(publish, R.id.iv_pic_add);
        TestServers.clickText("从相册中选择");
        pick(publish, picture("b.png", Color.GREEN), picture("c.png", Color.BLUE));
        Rows pictures = new Rows(publish.findViewById(R.id.recycler_view));
        assertEquals(3, pictures.size());
        // each picture shows under its delete icon; a tap on the picture keeps it, one on the icon
        // (a second tap while the row goes away does nothing) takes it off
        TestServers.waitFor(() -> ((ImageView) pictures.row(1).findViewById(R.id.iv_picture)).getDrawable() != null);
        assertEquals(R.mipmap.icon_delete, shadowOf(((ImageView) pictures.row(1).findViewById(R.id.iv_delete_pic)).getDrawable()).getCreatedFromResId());
        pictures.click(1, R.id.iv_picture);
        assertEquals(3, pictures.size());
        // The delete view is held before tapping so the second tap hits the same leaving view; the
        // count drops by exactly one, from 3 to 2.
        View delete = pictures.row(1).findViewById(R.id.iv_delete_pic);
        delete.performClick();
        delete.performClick();
        TestServers.idle();
        assertEquals(2, pictures.size());

        ((EditText) publish.findViewById(R.id.et_write_message)).setText("带图的动态");
        TestServers.click(publish, R.id.txt_publish);
        TestServers.waitFor(publish::isFinishing);
        assertEquals("发布成功", TestServers.toast());
        // PublishSuccessEvent reloads the feed with the new moment on top
        TestServers.waitFor(() -> "带图的动态".equals(feed.moment(0).getContent()));
        assertEquals(2, ((NineGridView) feed.row(0).findViewById(R.id.nine_grid_view)).getChildCount());
        MomentBean.ListBean held = newestOf(authorId);
        assertEquals("带图的动态", held.getContent());
        assertEquals(2, held.getMedias().getList().size());
    }

    @Test
    public void publishFromScoreCardAttachesTheGame() throws Exception {
        // The game user id comes from the group's first joined player, passed with GameId as the
        // extras the score card sends.
        String authorId = TestServers.signUp(AUTHOR, "动态作者");
        // a player of the seed's finished event 103 (group 1031), as the score card sends it
        GroupDetailBean group = TestServers.call((DataObserver<GroupDetailBean> o) -> ApiUtils.getGroupDetail("1031", o));
        String gameUserId = String.valueOf(group.getJoinUsers().get(0).getGameUserId());
        Activity publish = TestServers.open(PublishDynamicsActivity.class, "GameId", "103", "GameUserId", gameUserId);
        // Publishing waits until the ball layout is visible, the sign that the game named by the
        // extras has loaded.
        TestServers.waitFor(() -> publish.findViewById(R.id.ball_root_layout).getVisibility() == View.VISIBLE);
        ((EditText) publish.findViewById(R.id.et_write_message)).setText("晒成绩");
        TestServers.click(publish, R.id.txt_publish);
        // After publishing from a game, the next started activity is MainActivity.
        TestServers.waitFor(() -> MainActivity.class.getName().equals(TestServers.nextClass(publish)));
        MomentBean.ListBean held = newestOf(authorId);
        assertEquals("晒成绩", held.getContent());
        // The server keeps the game as the moment's first attachment, with its location.
        assertEquals("长安高尔夫俱乐部", held.getAttachments().getList().get(0).getAttachment().getLocation());
    }

    @Test
    public void userHomeShowsProfileMomentsAndFollows() throws Exception {
        // Eleven posts again make the home's first page ten moments, the eleventh reached by
        // scrolling.
        String authorId = TestServers.signUp(AUTHOR, "动态作者");
        for (int i = 0; i < 11; i++) {
            post("主页动态" + i);
        }
        TestServers.signUp(VIEWER, "动态读者");
        follow(authorId, false);
        // The follower count is read before opening the home, so the wait can match the label and
        // the later follow can be checked as exactly one more.
        int followers = TestServers.call((DataObserver<UserMomentIndexBean> o) -> ApiUtils.getUserMomentIndex(authorId, o)).getFollowerCount();
        Activity home = TestServers.open(UserMomentHomeActivity.class, "userId", authorId);
        Rows rows = new Rows(home.findViewById(R.id.recycler_view));
        TextView followerCount = home.findViewById(R.id.follower_count_tv);
        // contentEquals compares against the label's CharSequence directly, without toString.
        TestServers.waitFor(() -> rows.size() > 0 && String.valueOf(followers).contentEquals(followerCount.getText()));
        assertEquals("动态作者", TestServers.text(home, R.id.center_title_tv));
        assertEquals("主页动态10", rows.text(0, R.id.content_tv));
        // Scrolling to the last adapter item loads the next page; moment(10) is then the oldest
        // post.
        rows.list.scrollToPosition(rows.list.getAdapter().getItemCount() - 1);
        TestServers.waitFor(() -> rows.size() > 10);
        assertEquals("主页动态0", rows.moment(10).getContent());

        TestServers.click(home, R.id.iv_followed);
        TestServers.waitFor(() -> String.valueOf(followers + 1).equals(followerCount.getText().toString()));
        assertEquals(View.GONE, home.findViewById(R.id.iv_followed).getVisibility());
        assertTrue(followed(authorId));

        // one's own home, as the member tab opens it: tracks, game record and publishing (a seed player)
        TestServers.logIn("13800000001");
        // Opened without a userId extra, as the member tab opens it, showing the logged-in user's
        // own home.
        Activity own = TestServers.open(UserMomentHomeActivity.class);
        TestServers.waitFor(() -> TestServers.text(own, R.id.track_num_tv).matches("[1-9][0-9]*"));
        assertEquals("我参与了", TestServers.text(own, R.id.foot_title_tv));
        TestServers.click(own, R.id.game_layout);
        assertEquals(GameRecordActivity.class.getName(), TestServers.nextClass(own));
        TestServers.click(own, R.id.foot_layout);
        Activity tracks = TestServers.launch(TestServers.next(own));
        TestServers.waitFor(() -> ((RecyclerView) tracks.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        TestServers.click(own, R.id.iv_right);
        assertEquals(PublishDynamicsActivity.class.getName(), TestServers.nextClass(own));
    }

    @Test
    public void eventsAboutOtherMomentsAndUsersLeaveTheirRowsAlone() throws Exception {
        // AUTHOR posts two moments, THIRD likes only the older, and VIEWER follows THIRD but not
        // the author, giving one moment liked by someone else and one unliked.
        String authorId = TestServers.signUp(AUTHOR, "动态作者");
        String older = post("先发的");
        String newer = post("后发的");
        String thirdId = TestServers.signUp(THIRD, "第三人");
        TestServers.call((DataObserver<MomentLikeBean> o) -> ApiUtils.likeMoment(older, true, o));
        TestServers.signUp(VIEWER, "动态读者");
        follow(authorId, false);
        follow(thirdId, false);
        int followers = TestServers.call((DataObserver<UserMomentIndexBean> o) -> ApiUtils.getUserMomentIndex(authorId, o)).getFollowerCount();
        Activity home = TestServers.open(UserMomentHomeActivity.class, "userId", authorId);
        Rows rows = new Rows(home.findViewById(R.id.recycler_view));
        TextView followerCount = home.findViewById(R.id.follower_count_tv);
        // Waits for both the newer row and the unchanged follower count before touching anything.
        TestServers.waitFor(() -> rows.indexOf(newer) >= 0 && String.valueOf(followers).contentEquals(followerCount.getText()));

        // the older moment's details, from them the author's home again, where the newer is liked:
        // the first home marks the newer moment's row, not the row last opened
        rows.row(rows.indexOf(older)).performClick();
        Activity details = TestServers.launch(TestServers.next(home));
        TestServers.waitFor(() -> !TestServers.text(details, R.id.content_tv).isEmpty());
        TestServers.click(details, R.id.user_header_iv);
        Rows again = new Rows(TestServers.launch(TestServers.next(details)).findViewById(R.id.recycler_view));
        TestServers.waitFor(() -> again.indexOf(newer) >= 0);
        // Liking in the second home must reach the first home's row by moment id: the newer row
        // becomes liked while the older, the row last opened, stays unliked.
        again.click(again.indexOf(newer), R.id.liked_icon_iv);
        TestServers.waitFor(() -> again.moment(again.indexOf(newer)).isLiked());
        // One like, VIEWER's; THIRD liked only the older moment.
        assertEquals("1人赞过", rows.text(rows.indexOf(newer), R.id.liked_count_tv));
        assertTrue(rows.moment(rows.indexOf(newer)).isLiked());
        assertFalse(rows.moment(rows.indexOf(older)).isLiked());

        // following one who liked it, from the details' likers, leaves the author's follow button
        // and follower count as they were
        TestServers.click(details, R.id.liked_layout);
        Activity likers = TestServers.launch(TestServers.next(details));
        Rows likerRows = new Rows(likers.findViewById(R.id.recycler_view));
        TestServers.waitFor(() -> likerRows.size() == 1);
        ((SuperTextView) likerRows.row(0).findViewById(R.id.item_liked_stv)).getRightIconIV().performClick();
        TestServers.waitFor(() -> Boolean.TRUE.equals(((LikesBean.ListBean) likerRows.data().get(0)).isFollowed()));
        // The author is still unfollowed by VIEWER, so the details' follow button stays visible
        // and the author's follower count keeps its earlier value.
        assertEquals(View.VISIBLE, details.findViewById(R.id.followed_sbt).getVisibility());
        assertEquals(String.valueOf(followers), followerCount.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** A small PNG file of one colour, as a gallery would hold it. */
    private File picture(String name, int color) throws Exception {
        // Written into the app's cache dir so pick can hand it over as a file Uri; a later file of
        // the same name overwrites it.
        File file = new File(app.getCacheDir(), name);
        // A 40 by 40 ARGB_8888 bitmap filled with one colour; PNG ignores the quality of 100, so
        // the file is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Plays the PictureSelector screen the activity started: the camera or the system picker gives the files. */
    private void pick(Activity activity, File... files) throws Exception {
        // The Intent the activity started for the selector is read first, because its request must
        // be answered back to the activity at the end.
        Intent selector = TestServers.next(activity);
        // The selector runs for real under Robolectric, and the Intent it starts for result shows
        // whether it asked the camera or the system picker.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, selector).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(system.getAction())) {
            // the camera writes its photo where the picker asked (the FileProvider's cache-path)
            Uri output = system.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera branch uses only files[0], copied to the cache file named by the
            // EXTRA_OUTPUT path after its /cache/ prefix; the empty result Intent is enough, and
            // Files.copy throws if that target already exists.
            Files.copy(files[0].toPath(), new File(app.getCacheDir(), output.getPath().substring("/cache/".length())).toPath());
        } else {
            // Gallery branch: all files go in one ClipData, the first as its raw uri and the rest
            // added as items, so a multi-select returns them in order.
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            picked.setClipData(clip);
        }
        // The selector gets the system result and finishes; its result code and Intent are then
        // passed to the activity as the answer to the selector request.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        TestServers.waitFor(picker::isFinishing);
        shadowOf(activity).receiveResult(selector, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestServers.idle();
    }

    /** Whether the logged-in user follows the user, as the server holds it. */
    private static boolean followed(String userId) throws Exception {
        // Reads isFollowed from the user's moment index, so it reflects whichever user is logged
        // in at the time of the call.
        return TestServers.call((DataObserver<UserMomentIndexBean> o) -> ApiUtils.getUserMomentIndex(userId, o)).isFollowed();
    }

    private static void follow(String userId, boolean follow) throws Exception {
        // true follows and false unfollows as the logged-in user; tests pass false to start from a
        // known state.
        TestServers.call((DataObserver<BaseDataBean> o) -> ApiUtils.followUser(userId, follow, o));
    }

    /** The user's newest moment as the server holds it. */
    private static MomentBean.ListBean newestOf(String userId) throws Exception {
        // Takes index 0 of the returned list as the newest moment, so it throws if the user has
        // none.
        return TestServers.call((DataObserver<MomentBean> o) -> ApiUtils.getUserMomentList(userId, "", o)).getList().get(0);
    }

    /** The moment's details, opened as a tap on it in a list does, once they have come. */
    private static Activity details(String momentId) throws Exception {
        Activity details = TestServers.open(MomentDetailsActivity.class, "momentId", momentId);
        // content_tv turning non-empty marks the details as loaded.
        TestServers.waitFor(() -> !TestServers.text(details, R.id.content_tv).isEmpty());
        return details;
    }

    /** The moment as the server now holds it, seen by the logged-in user. */
    private static MomentBean.ListBean moment(String momentId) throws Exception {
        // Seen by the logged-in user, so isLiked and follow flags depend on which user signed up
        // last.
        return TestServers.call((DataObserver<MomentBean.ListBean> o) -> ApiUtils.getMoment(momentId, o));
    }

    /** The list of moments of MainActivity's third tab, opened as the user taps it. */
    private static RecyclerView feed() throws Exception {
        // Takes the RecyclerView of the MainActivity shown at TAB_MOMENT and waits for its adapter
        // to hold at least one item, so a moment must exist before the feed opens.
        RecyclerView list = TestServers.main(MainActivity.TAB_MOMENT).findViewById(R.id.recycler_view);
        TestServers.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static MomentFragment fragment(Context main) {
        // Scans the MainActivity's fragments for the MomentFragment and fails the test with an
        // AssertionError when none is attached.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentFragment) return (MomentFragment) f;
        }
        throw new AssertionError("no feed");
    }

    /** The moments of a list (the feed, a user's home) and the views of a row as the user sees them. */
    private static class Rows {
        /**
         * Only the list is kept, so each call reads the adapter's current data after reloads and
         * removals.
         */
        final RecyclerView list;

        Rows(RecyclerView list) {
            this.list = list;
        }

        List<?> data() {
            // The data list excludes header and footer rows, which is why these indexes differ
            // from adapter positions and row applies an offset.
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        }

        int size() {
            return data().size();
        }

        MomentBean.ListBean moment(int index) {
            // Casts to MomentBean.ListBean, so it fits only moment lists, not the comment or liker
            // lists Rows also wraps.
            return (MomentBean.ListBean) data().get(index);
        }

        int indexOf(String momentId) {
            // Linear search by userMomentId; -1 when absent, which tests use to see a deleted row.
            for (int i = 0; i < size(); i++) {
                if (momentId.equals(moment(i).getUserMomentId())) return i;
            }
            return -1;
        }

        /** The row view of the moment at index, scrolled into view; a user's home has a header row first. */
        View row(int index) {
            // Turns a data index into an adapter position: when position 0's view type is 0x111,
            // one is added, so moment 0 becomes row 1.
            return TestServers.rowAt(list, index + (list.getAdapter().getItemViewType(0) == 0x111 ? 1 : 0));
        }

        String text(int index, int id) {
            return TestServers.text(row(index), id);
        }

        boolean shown(int index, int id) {
            // Only View.VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
            return row(index).findViewById(id).getVisibility() == View.VISIBLE;
        }

        void click(int index, int id) {
            row(index).findViewById(id).performClick();
            // Idles after the click so the work the click posts runs before the next assertion.
            TestServers.idle();
        }
    }

    /** Posts a text moment as the logged-in user through the app's ApiUtils; returns its id. */
    private static String post(String content) throws Exception {
        // Adds a text-only moment with an empty picture path list, as the logged-in user, and
        // returns the new userMomentId.
        Map<String, Object> map = TestServers.map("content", content);
        return TestServers.call((DataObserver<MomentAddBean> o) -> ApiUtils.addMoment(map, new ArrayList<String>(), o)).getUserMomentId();
    }
}
