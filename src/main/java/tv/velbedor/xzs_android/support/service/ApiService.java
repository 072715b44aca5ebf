/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates the implementation at
 * runtime. Each method only builds a Call, and nothing is sent until the caller runs execute or
 * enqueue on it. Relative paths resolve against whatever base URL the Retrofit instance was built
 * with. Most replies are decoded into an APIResult wrapping a model type, while the charge and
 * upload-token calls are decoded differently. Authenticated calls take the token as an
 * Authorization header argument, and form-encoded methods send their @Field values as the request
 * body.
 */
package tv.velbedor.xzs_android.support.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.Batchs;
import tv.velbedor.xzs_android.model.CollegesWrapper;
import tv.velbedor.xzs_android.model.CommentNotificationsWrapper;
import tv.velbedor.xzs_android.model.FavoriteVideos;
import tv.velbedor.xzs_android.model.Major;
import tv.velbedor.xzs_android.model.Order;
import tv.velbedor.xzs_android.model.PurchaseInfo;
import tv.velbedor.xzs_android.model.SliderVideosWrapper;
import tv.velbedor.xzs_android.model.SubscribeNotificationsWrapper;
import tv.velbedor.xzs_android.model.Topic;
import tv.velbedor.xzs_android.model.TopicCollection;
import tv.velbedor.xzs_android.model.TopicsWrapper;
import tv.velbedor.xzs_android.model.UniversitiesWrapper;
import tv.velbedor.xzs_android.model.University;
import tv.velbedor.xzs_android.model.UniversityMajorsWrapper;
import tv.velbedor.xzs_android.model.UnreadNotificationCount;
import tv.velbedor.xzs_android.model.Uptoken;
import tv.velbedor.xzs_android.model.User;
import tv.velbedor.xzs_android.model.Video;
import tv.velbedor.xzs_android.model.VideoCommentVote;
import tv.velbedor.xzs_android.model.VideoCommentsWrapper;
import tv.velbedor.xzs_android.model.VideosWrapper;

public interface ApiService {
    @GET("universities/{id}/colleges") Call<APIResult<CollegesWrapper>> getColleges(
            @Path("id") Integer id);

    @GET("universities/{university_id}/colleges/{college_id}/videos") Call<APIResult<VideosWrapper>> getCollegeVideos(
            @Path("university_id") Integer universityId, @Path("college_id") Integer collegeId);

    /**
     * Retrofit leaves out any query parameter whose value is null, so either user filter can be
     * passed as null to omit it.
     */
    @GET("universities/{id}/majors") Call<APIResult<UniversityMajorsWrapper>> getUniversityMajors(
            @Path("id") Integer universityId, @Query("user_province") String userProvince,
            @Query("user_subject") String userSubject);

    /**
     * Uses the same endpoint as getMajorByKey but takes a numeric id. The score goes out as score,
     * whereas the university lookups name theirs user_score.
     */
    @GET("majors/{id}") Call<APIResult<Major>> getMajorById(@Path("id") Integer majorId,
            @Query("user_province") String userProvince, @Query("user_subject") String userSubject,
            @Query("score") Integer score);

    /**
     * Province is the only filter, so passing null sends the request with no query string at all.
     */
    @GET("batch") Call<APIResult<Batchs>> getBatches(@Query("province") String province);

    /**
     * Form post with the video id as its single field; the reply payload is left untyped as
     * Object.
     */
    @FormUrlEncoded @POST("users/favor_video") Call<APIResult<Object>> favorVideo(
            @Header("Authorization") String authorization, @Field("video_id") Integer videoId);

    /**
     * Only page is sent and no per_page, so the page size is whatever the server picks.
     */
    @GET("videos/{id}/comments") Call<APIResult<VideoCommentsWrapper>> getVideoComments(
            @Header("Authorization") String authorization, @Path("id") Integer videoId,
            @Query("page") Integer page);

    /**
     * Loads a topic by id, with page and per_page passed through as optional query values.
     */
    @GET("topics/{id}") Call<APIResult<Topic>> getTopic(@Header("Authorization") String authorization,
            @Path("id") Integer id, @Query("page") Integer page, @Query("per_page") Integer perPage);

    /**
     * Posts a comment under the video named in the path; the text travels as the content form
     * field.
     */
    @FormUrlEncoded @POST("videos/{id}/comments") Call<APIResult<Object>> postVideoComment(
            @Header("Authorization") String authorization, @Path("id") Integer videoId,
            @Field("content") String content);

    /**
     * Takes no Authorization header, so feedback goes out without a user token.
     */
    @FormUrlEncoded @POST("feedbacks") Call<APIResult<Object>> submitFeedback(
            @Field("content") String content, @Field("image_url") String imageUrl);

    /**
     * Unlike the other calls, the reply comes back as a raw ResponseBody, so the caller must read,
     * parse and close it itself. The path is the same one ApiUrls.PURCHASE_CHARGE_URL builds.
     */
    @FormUrlEncoded @POST("purchase/charge") Call<ResponseBody> createCharge(
            @Field("channel") String channel, @Field("order_no") String orderNum,
            @Field("amount") Integer amount);

    /**
     * Sends phone, new password and verify_code as form fields, with no token.
     */
    @FormUrlEncoded @POST("reset_password") Call<APIResult<Object>> resetPassword(
            @Field("phone") String phone, @Field("password") String password,
            @Field("verify_code") String code);

    /**
     * String-keyed twin of getMajorById on the same path, for callers that hold the id as text.
     */
    @GET("majors/{id}") Call<APIResult<Major>> getMajorByKey(@Path("id") String majorId,
            @Query("user_province") String userProvince, @Query("user_subject") String userSubject,
            @Query("score") Integer score);

    /**
     * Every filter is an optional query value and nulls are dropped, so passing only page sends
     * page as the sole parameter.
     */
    @GET("universities") Call<APIResult<UniversitiesWrapper>> searchUniversities(
            @Query("user_province") String userProvince, @Query("user_subject") String userSubject,
            @Query("name") String name, @Query("score") Integer score,
            @Query("province") String province, @Query("category") String category,
            @Query("tags") String tags, @Query("page") Integer page);

    @FormUrlEncoded @PUT("users") Call<APIResult<User>> updateUser(
            @Header("Authorization") String authorization, @Field("password") String password,
            @Field("province") String province, @Field("subject") String subject,
            @Field("avatar_url") String avatarUrl);

    /**
     * All six values go in the form body, and any null among them is omitted rather than sent
     * empty.
     */
    @FormUrlEncoded @POST("register") Call<APIResult<User>> register(@Field("phone") String phone,
            @Field("password") String password, @Field("verify_code") String verifyCode,
            @Field("username") String username, @Field("province") String province,
            @Field("subject") String subject);

    /**
     * Sends a full token set plus province and subject; expires_in is passed as a string, not a
     * number.
     */
    @FormUrlEncoded @POST("login_wechat_by_token") Call<APIResult<User>> loginWechatByToken(
            @Field("access_token") String accessToken, @Field("expires_in") String expiresIn,
            @Field("refresh_token") String refreshToken, @Field("openid") String openId,
            @Field("unionid") String unionId, @Field("province") String province,
            @Field("subject") String subject);

    /**
     * Takes no parameters or header, so every call builds the same request.
     */
    @GET("videos/recommends") Call<APIResult<SliderVideosWrapper>> getRecommendedVideos();

    /**
     * A null university id drops the query parameter entirely.
     */
    @GET("purchase/info") Call<APIResult<PurchaseInfo>> getPurchaseInfo(
            @Query("university_id") Integer universityId);

    /**
     * Sends the score as user_score, while the major lookups name theirs score.
     */
    @GET("universities/{id}") Call<APIResult<University>> getUniversity(@Path("id") Integer id,
            @Query("user_province") String userProvince, @Query("user_subject") String userSubject,
            @Query("user_score") Integer score);

    @FormUrlEncoded @POST("request_sms_code") Call<APIResult<Object>> requestSmsCode(
            @Field("phone") String phone);

    /**
     * The token goes into the Authorization header exactly as the caller passes it; no prefix is
     * added here.
     */
    @GET("videos/{id}") Call<APIResult<Video>> getVideo(
            @Header("Authorization") String authorization, @Path("id") Integer videoId);

    /**
     * POST with no body: both ids travel in the path and the token in the header.
     */
    @POST("videos/{video_id}/comments/{comment_id}/upvote") Call<APIResult<VideoCommentVote>> upvoteVideoComment(
            @Header("Authorization") String authorization, @Path("video_id") Integer videoId,
            @Path("comment_id") Integer commentId);

    @FormUrlEncoded @POST("login") Call<APIResult<User>> login(@Field("phone") String phone,
            @Field("password") String password);

    /**
     * Only the code, province and subject are sent, unlike loginWechatByToken, which sends the
     * whole token set.
     */
    @FormUrlEncoded @POST("login_wechat") Call<APIResult<User>> loginWechat(
            @Field("code") String code, @Field("province") String province,
            @Field("subject") String subject);

    /**
     * String-keyed twin of getUniversity on the same path.
     */
    @GET("universities/{id}") Call<APIResult<University>> getUniversityByKey(
            @Path("id") String universityId, @Query("user_province") String userProvince,
            @Query("user_subject") String userSubject, @Query("user_score") Integer score);

    /**
     * Field names differ from parameter names here: accessToken goes out as token.
     */
    @FormUrlEncoded @POST("login_qq") Call<APIResult<User>> loginQq(
            @Field("username") String username, @Field("uid") String uid,
            @Field("token") String accessToken, @Field("province") String province,
            @Field("subject") String subject, @Field("avatar_url") String avatarUrl);

    /**
     * Returns the user for the given token; PushAccountBinder calls it to learn the id to bind.
     */
    @GET("users") Call<APIResult<User>> getUser(@Header("Authorization") String authorization);

    /**
     * Follow and unfollow differ only in the last path segment, and neither sends a body.
     */
    @POST("topics/{id}/follow") Call<APIResult<Object>> followTopic(
            @Header("Authorization") String authorization, @Path("id") Integer topicId);

    /**
     * Mirror of upvoteVideoComment on the downvote path, with the same arguments and reply type.
     */
    @POST("videos/{video_id}/comments/{comment_id}/downvote") Call<APIResult<VideoCommentVote>> downvoteVideoComment(
            @Header("Authorization") String authorization, @Path("video_id") Integer videoId,
            @Path("comment_id") Integer commentId);

    /**
     * All ids travel in one string field, so the caller must join them before the call.
     */
    @FormUrlEncoded @POST("notifications/comment_notifications/read") Call<APIResult<Object>> markCommentNotificationsRead(
            @Header("Authorization") String authorization,
            @Field("comment_notification_ids") String commentNotificationIds);

    /**
     * Same field layout as loginQq, sent to a different login path.
     */
    @FormUrlEncoded @POST("login_weibo") Call<APIResult<User>> loginWeibo(
            @Field("username") String username, @Field("uid") String uid,
            @Field("token") String token, @Field("province") String province,
            @Field("subject") String subject, @Field("avatar_url") String avatarUrl);

    @GET("users/favorite_videos") Call<APIResult<FavoriteVideos>> getFavoriteVideos(
            @Header("Authorization") String authorization);

    @POST("topics/{id}/unfollow") Call<APIResult<Object>> unfollowTopic(
            @Header("Authorization") String authorization, @Path("id") Integer topicId);

    /**
     * Unauthenticated search; name, page and per_page are each optional because null query values
     * are dropped.
     */
    @GET("topics") Call<APIResult<TopicsWrapper>> searchTopics(
            @Query("name") String name, @Query("page") Integer page,
            @Query("per_page") Integer perPage);

    /**
     * Counterpart of markCommentNotificationsRead, again with all ids in one string field.
     */
    @FormUrlEncoded @POST("notifications/subscribe_notifications/read") Call<APIResult<Object>> markSubscribeNotificationsRead(
            @Header("Authorization") String authorization,
            @Field("subscribe_notification_ids") String subscribeNotificationsIds);

    /**
     * Same path as getFollowedTopicsPage but sends no paging values.
     */
    @GET("users/followed_topics") Call<APIResult<TopicsWrapper>> getFollowedTopics(
            @Header("Authorization") String authorization);

    /**
     * The only order call that sends a form body, carrying the university id; the other three send
     * just the token.
     */
    @FormUrlEncoded @POST("purchase/v2_98") Call<APIResult<Order>> createOrder98(
            @Header("Authorization") String authorization,
            @Field("university_id") Integer universityId);

    /**
     * The id is a String here, and per_page comes from a parameter named size.
     */
    @GET("topic_collections/{id}") Call<APIResult<TopicCollection>> getTopicCollection(
            @Path("id") String id, @Query("page") Integer page, @Query("per_page") Integer size);

    /**
     * Needs only the token and no ids.
     */
    @POST("notifications/readall") Call<APIResult<Object>> markAllNotificationsRead(
            @Header("Authorization") String authorization);

    @GET("users/followed_topics") Call<APIResult<TopicsWrapper>> getFollowedTopicsPage(
            @Header("Authorization") String authorization, @Query("page") Integer page,
            @Query("per_page") Integer size);

    @GET("notifications/unread_count") Call<APIResult<UnreadNotificationCount>> getUnreadNotificationCount(
            @Header("Authorization") String authorization);

    /**
     * Paged list where page and per_page are both optional query values.
     */
    @GET("notifications/comment_notifications") Call<APIResult<CommentNotificationsWrapper>> getCommentNotifications(
            @Header("Authorization") String authorization, @Query("page") Integer page,
            @Query("per_page") Integer size);

    @POST("purchase/v2_298") Call<APIResult<Order>> createOrder298(
            @Header("Authorization") String authorization);

    @GET("notifications/subscribe_notifications") Call<APIResult<SubscribeNotificationsWrapper>> getSubscribeNotifications(
            @Header("Authorization") String authorization, @Query("page") Integer page,
            @Query("per_page") Integer size);

    /**
     * This and the next order call differ only in the path suffix, and neither sends a body.
     */
    @POST("purchase/v2_198_1") Call<APIResult<Order>> createOrder198Sku1(
            @Header("Authorization") String authorization);

    @POST("purchase/v2_198_2") Call<APIResult<Order>> createOrder198Sku2(
            @Header("Authorization") String authorization);

    /**
     * The only call decoded straight into a model class without the APIResult wrapper, and it
     * sends no token.
     */
    @GET("uptoken") Call<Uptoken> getUptoken();
}
