/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps one request (verb, relative
 * path, headers, query or form fields, or a converted body) to a typed Call, which sends nothing
 * until the caller executes or enqueues it. Credentials reach the server either as separate
 * Authorization and User-ID header parameters or inside a header map the caller builds, and many
 * list calls take a start query value. Several paths are declared more than once with different
 * parameters or response types, so one server reply can be read into whichever model a screen
 * needs. A few methods use paths or full URLs that resolve only against a Retrofit instance whose
 * base URL points at the matching host.
 */
package com.tornevo.core.retrofit;

import com.tornevo.core.communication.AllConceptsResponse;
import com.tornevo.core.communication.AllConceptsYoutubeClassREsponse;
import com.tornevo.core.communication.AllRecordResponse;
import com.tornevo.core.communication.AllRecordYoutubeClassResponse;
import com.tornevo.core.communication.AllTopicResponse;
import com.tornevo.core.communication.AllTopicYoutubeResponse;
import com.tornevo.core.communication.CaResponse;
import com.tornevo.core.communication.Checksum;
import com.tornevo.core.communication.EPSpecialResponse;
import com.tornevo.core.communication.FeatureVideoResponse;
import com.tornevo.core.communication.GeneralResponse;
import com.tornevo.core.communication.LiveMyCourseResponse;
import com.tornevo.core.communication.MaterialResponse;
import com.tornevo.core.communication.MyCourseStudyResponse;
import com.tornevo.core.communication.OTPSignInResponse;
import com.tornevo.core.communication.PaymentResponse;
import com.tornevo.core.communication.SignInResponse;
import com.tornevo.core.communication.SignUpResponse;
import com.tornevo.core.communication.SliderCourseResponse;
import com.tornevo.core.communication.SliderResponse;
import com.tornevo.core.communication.TestTermsResponse;
import com.tornevo.core.communication.TimeTableResponse;
import com.tornevo.core.communication.UpdateNameResponse;
import com.tornevo.core.communication.YoutubeClassExamListResponse;
import com.tornevo.core.communication.YoutubeClassResponse;
import com.tornevo.core.communication.YoutubeClassStudyResponse;
import com.tornevo.core.model.ApiQuotaModel;
import com.tornevo.core.model.AppCategoryPostResponseModel;
import com.tornevo.core.model.AppCategoryResponseModel;
import com.tornevo.core.model.AttemptTestModel;
import com.tornevo.core.model.AudioResponseModel;
import com.tornevo.core.model.CategorizedBookResponseModel;
import com.tornevo.core.model.ComboResponseModel;
import com.tornevo.core.model.ConfigurationResponseModel;
import com.tornevo.core.model.CourseCategoriesModel;
import com.tornevo.core.model.CourseResponseModel;
import com.tornevo.core.model.CourseSubCategoryResponse;
import com.tornevo.core.model.CourseTestSeriesResponseModel;
import com.tornevo.core.model.CurrentAffairBytesResponseModel;
import com.tornevo.core.model.DemoRequestResponseModel;
import com.tornevo.core.model.DeviceTokenResponse;
import com.tornevo.core.model.DiscountResponseModel;
import com.tornevo.core.model.EligibilityCalculatorModel;
import com.tornevo.core.model.FAQResponseModel;
import com.tornevo.core.model.FacultyResponseModel;
import com.tornevo.core.model.FeedResponseModel;
import com.tornevo.core.model.GenericModel;
import com.tornevo.core.model.GoogleDriveCourseListResponse;
import com.tornevo.core.model.HelpResponseModel;
import com.tornevo.core.model.InstructorResponseModel;
import com.tornevo.core.model.JobNotificationResponseModel;
import com.tornevo.core.model.LiveUpcomingRecordedResponse;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.model.ModelAllCourseResponse;
import com.tornevo.core.model.ModelLiveClassesResponse;
import com.tornevo.core.model.ModelPostTimeRemainingLiveClassResponse;
import com.tornevo.core.model.ModelPurchasedCourseResponse;
import com.tornevo.core.model.ModelTimeRemainingLiveClassResponse;
import com.tornevo.core.model.MyPurchaseResponse;
import com.tornevo.core.model.NavigationLiveClassModel;
import com.tornevo.core.model.NewBookResponseModel;
import com.tornevo.core.model.NoteCategoryResponseModel;
import com.tornevo.core.model.OfflineCenterCourseResponse;
import com.tornevo.core.model.OfflineCentersResponse;
import com.tornevo.core.model.PDFNotesDynamicListResponseModel;
import com.tornevo.core.model.PDFNotesDynamicResponseModel;
import com.tornevo.core.model.PincodeResponseModel;
import com.tornevo.core.model.PopUpResponseModel;
import com.tornevo.core.model.PostWatchVideoResponse;
import com.tornevo.core.model.ProductByIdResponse;
import com.tornevo.core.model.ProductResponse;
import com.tornevo.core.model.QualityResponseModel;
import com.tornevo.core.model.QuestionResponseModel;
import com.tornevo.core.model.QuickLinkResponseModel;
import com.tornevo.core.model.QuizExamResponseModel;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.QuizTestSeriesResponseModel;
import com.tornevo.core.model.QuizTitleByIdResponse;
import com.tornevo.core.model.QuizTitlesResponseModel;
import com.tornevo.core.model.RankResponse;
import com.tornevo.core.model.RazorPayOrderModel;
import com.tornevo.core.model.ReattemptTestModel;
import com.tornevo.core.model.RecordedUpcomingResponseModel;
import com.tornevo.core.model.ReportQuestionRequestModel;
import com.tornevo.core.model.RequestFormPostModel;
import com.tornevo.core.model.SearchRequestModel;
import com.tornevo.core.model.SearchResponseModel;
import com.tornevo.core.model.SocialSignInResponse;
import com.tornevo.core.model.StartTestAttemptRequestModel;
import com.tornevo.core.model.StartTestAttemptResponseModel;
import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.model.StudyMaterialUniqueCategoryResponse;
import com.tornevo.core.model.SubCategoryResponseModel;
import com.tornevo.core.model.SubmitOrderResponse;
import com.tornevo.core.model.TeacherCourseResponseModel;
import com.tornevo.core.model.TeacherPaidCourseResponseModel;
import com.tornevo.core.model.TelegramResponse;
import com.tornevo.core.model.TestAttemptServerResponseModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionResponseModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.tornevo.core.model.TestSectionResponseModel;
import com.tornevo.core.model.TestSeriesByIdResponseModel;
import com.tornevo.core.model.TestSeriesResponseModel;
import com.tornevo.core.model.TestSubjectivePostRequestModel;
import com.tornevo.core.model.TestSubjectiveResponseResultModel;
import com.tornevo.core.model.TestTitleResponseModel;
import com.tornevo.core.model.TopScorersResponseModel;
import com.tornevo.core.model.UpdateTestAttemptRequestModel;
import com.tornevo.core.model.UserHelpResponseModel;
import com.tornevo.core.model.UserSessionModel;
import com.tornevo.core.model.VideoRestrictionResponseModel;
import com.tornevo.core.model.VimeoResponse;
import com.tornevo.core.model.VimeoVideoRequestResponse;
import com.tornevo.core.model.YoutubeApiModel;
import com.tornevo.core.model.YoutubeDataApiModel;
import com.tornevo.core.model.YoutubeLiveAndUpcomingResponseModel;
import com.tornevo.core.model.ZoomResponseModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations. Method bodies cannot be
 * written here, so every request detail has to be expressed through annotations on the method and
 * its parameters.
 */
public interface Api {

    /**
     * Retrofit throws IllegalArgumentException if the header map is null or holds a null key or a
     * null value, so callers must fill every entry before the call is built.
     */
    @GET("get/configuration")
    Call<ConfigurationResponseModel> configuration(@HeaderMap Map<String, String> headers);

    /**
     * Unlike most calls here, this one carries no Authorization or User-ID header. Both values go
     * out as form fields, and quota is a String, so the caller formats any number, for example 250
     * becomes "250".
     */
    @POST("youtube/update_apiquota")
    @FormUrlEncoded
    Call<ApiQuotaModel> postYoutubeQuota(@Field("api") String api, @Field("quota")
            String quota);

    // Login
    @POST("post/login")
    @FormUrlEncoded
    Call<SignInResponse> postLogin(@Field("email") String email,
                                   @Field("password") String password,
                                   @Field("devicetoken") String devicetoken,
                                   @Field("mydeviceid") String mydeviceid);

    // Social Login
    @POST("post/social_login")
    @FormUrlEncoded
    Call<SocialSignInResponse> postSocialLogin(@Field("name") String name,
                                               @Field("uid") String uid,
                                               @Field("mydeviceid") String mydeviceid,
                                               @Field("devicetoken") String devicetoken,
                                               @Field("phone") String phone,
                                               @Field("email") String email);

    // Help
    @POST("post/help")
    @FormUrlEncoded
    Call<HelpResponseModel> help(@HeaderMap Map<String, String> headers, @Field("email") String email, @Field("reason") String reason, @Field("phone") String phone, @Field("issue") String issue, @Field("username") String username, @Field("photo") String photo);

    // User Help
    @GET("get/userhelp")
    Call<UserHelpResponseModel> getUserHelp(@HeaderMap Map<String, String> headers, @Query("start") int start, @Query("user_id") int userId);

    // Signup
    @POST("post/signup")
    @FormUrlEncoded
    Call<SignUpResponse> postSignUp(@Field("email") String useremail,
                                    @Field("password") String password,
                                    @Field("phone") String phone,
                                    @Field("name") String name,
                                    @Field("username") String username,
                                    @Field("state") String state,
                                    @Field("devicetoken") String devicetoken,
                                    @Field("mydeviceid") String mydeviceid);

    /**
     * The email goes out under the query key useremail, not email as in postSignUp, and the reply
     * is read into the same SignUpResponse type, so one handler can cover both steps.
     */
    @GET("get/otpverifysignup")
    Call<SignUpResponse> verifySignUp(@Query("useremail") String useremail,
                                      @Query("otp") String OTP);

    // Slider
    @GET("get/slider")
    Call<SliderResponse> slider(@Query("start") String start, @Query("userid") int userId);

    // Slider Course
    @GET("get/course_by_id")
    Call<SliderCourseResponse> getCourseByid(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Course by id
    @GET("get/course_by_id")
    Call<CourseResponseModel> getCourseById(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("id") String id);

    // My Courses
    @GET("get/mycourse")
    Call<CourseResponseModel> getMyCourses(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("userid") String userId);
    /**
     * Same path as getMyCourses, plus exam_id. Because examId is a primitive int it is always
     * sent, so passing 0 yields exam_id=0 rather than leaving the key out.
     */
    @GET("get/mycourse")
    Call<CourseResponseModel> getMyCoursesByClass(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("userid") String userId, @Query("exam_id") int examId);
    /**
     * The request is identical to getMyCourses. Only the model that the response body is converted
     * into differs, so the choice between the two methods is purely about the return type.
     */
    @GET("get/mycourse")
    Call<ModelPurchasedCourseResponse> getMyPurchasedCourses(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("userid") String userId);

    // All Courses
    @GET("get/courselist")
    Call<ModelAllCourseResponse> getAllCourse(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);
    /**
     * This sends exactly the same request as getAllCourse above, differing only in the response
     * model and by one letter in the name, so pick by return type when calling.
     */
    @GET("get/courselist")
    Call<CourseResponseModel> getAllCourses(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);
    /**
     * Adds the exam_id query to get/courselist. The int is always present in the URL, for example
     * exam_id=12, and the reply uses the same model as getAllCourses.
     */
    @GET("get/courselist")
    Call<CourseResponseModel> getAllCoursesByClass(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("exam_id") int examId);

    // Course Categories
    @GET("get/coursecategories")
    Call<CourseCategoriesModel> getCourseCategories(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);

    /**
     * Only the two auth headers are sent, with no query parameters, and the reply shares
     * CourseCategoriesModel with getCourseCategories and getCourseMultipleCategories.
     */
    @GET("get/coursecategories_by_id")
    Call<CourseCategoriesModel> getCourseCategoriesByID(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);

    /**
     * Reply type matches the two category calls above, so the same parsing and display code can
     * consume any of the three.
     */
    @GET("get/course_multiple_categories")
    Call<CourseCategoriesModel> getCourseMultipleCategories(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);

    // Googe Drive Course Categories
    @GET("get/gdcoursecategories_by_id")
    Call<CourseCategoriesModel> getGDCourseCategories(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);

    // Google Drive Courses
    @GET("get/google_drive_course_list")
    Call<GoogleDriveCourseListResponse> getGoogleDriveCourses(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);

    // Course Sub-Categories by exam
    @GET("get/coursesubcategories_by_exam")
    Call<CourseSubCategoryResponse> getSubCategories(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("exam") String exam);

    // Google Drive Course Sub-Categories by exam
    @GET("get/gdcoursesubcategories_by_exam")
    Call<CourseSubCategoryResponse> getGDSubCategories(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("exam") String exam);

    // All Courses by Param
    @GET("get/courselist")
    Call<TeacherPaidCourseResponseModel> getAllParamCourses(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("endpoint") String endPoint);

    // Combo
    @GET("get/getcombo")
    Call<ComboResponseModel> getCombos(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") int start, @Query("user_id") String userId);

    // All Products
    @GET("get/productlist")
    Call<ProductResponse> getProducts();

    // Product by id
    @GET("get/product_by_id")
    Call<ProductByIdResponse> getProductById(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("product_id") String product_id);

    // Teacher

    @GET("get/product_by_teacher_id")
    Call<ProductResponse> getProductsByTeacherId(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("teacher_id") String teacherId);

    /**
     * Same path as getInstructorCourses further down. This variant passes separate auth headers
     * and reads the body as TeacherPaidCourseResponseModel, while the other uses a header map and
     * CourseResponseModel.
     */
    @GET("get/course_by_teacher_id")
    Call<TeacherPaidCourseResponseModel> getCourseByTeacherId(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("teacher_id") String teacherId);

    /**
     * Shares GoogleDriveCourseListResponse with getGoogleDriveCourses, narrowed by the teacher_id
     * query; a null teacherId would drop the key from the URL.
     */
    @GET("get/gdcourse_by_teacher_id")
    Call<GoogleDriveCourseListResponse> getGoogleDriveCoursesByTeacherId(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("teacher_id") String teacherId);

    // Instructor

    @GET("get/teacherlist")
    Call<InstructorResponseModel> getInstructorList(@HeaderMap Map<String, String> headers);

    /**
     * Header map instead of separate auth parameters, with the body read into CourseResponseModel;
     * see getCourseByTeacherId for the other mapping of this path.
     */
    @GET("get/course_by_teacher_id")
    Call<CourseResponseModel> getInstructorCourses(@HeaderMap Map<String, String> headers, @Query("teacher_id") String teacherId);

    // Zoom Courses
    @GET("get/zoomcategory_courselist")
    Call<OfflineCenterCourseResponse> getOfflineCenterCourses(@HeaderMap Map<String, String> headers, @Query("zoomcategory") String zoomCategory);

    // Get Teacher Course

    @GET("get/getteacherbycourse")
    Call<TeacherCourseResponseModel> getCourseTeacher(@HeaderMap Map<String, String> headers, @Query("courseid") int CourseId);

    // Banner Slider

    @GET("get/popupslider")
    Call<PopUpResponseModel> getPopUps(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") int start, @Query("userid") String userId);

    // Offline Center

    @GET("get/zoomcategory")
    Call<OfflineCentersResponse> getOfflineCenters(@HeaderMap Map<String, String> headers);

    // Previous Purchase

    @GET("get/get_all_purchases")
    Call<MyPurchaseResponse> getPurchases(@Header("User-ID") String UserID, @Header("Authorization") String AuthKey, @Query("userid") String userId);

    // Feed

    @GET("get/getposts")
    Call<FeedResponseModel> getFeed(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // FAQs

    @GET("get/faqs")
    Call<FAQResponseModel> getFAQs(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Exam List
    
    @GET("get/examslist")
    Call<YoutubeClassExamListResponse> getExamList(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);

    /**
     * Different path from getExamList but the same response type, so both lists go through one
     * model and can feed the same adapter.
     */
    @GET("get/freeclassmaterialexamslist")
    Call<YoutubeClassExamListResponse> getExamList2(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);
    // Study Materials
    
    @GET("get/studymaterialbytype")
    Call<MaterialResponse> getStudyMaterials(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Notes Section

    @GET("get/pdfsection")
    Call<MaterialResponse> getPDF(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Notes Dynamic

    @GET("get/notes_unique_categories")
    Call<NoteCategoryResponseModel> notesUniqueCategory(@HeaderMap Map<String, String> headers);

    @GET("get/notes_list")
    Call<MaterialResponse> getNoteList(@HeaderMap Map<String, String> headers, @Query("start") int start, @Query("category") String category);

    // Notes Dynamic 2

    @GET("get/notes2_unique_categories")
    Call<PDFNotesDynamicResponseModel> getPDFNotesDynamic(@HeaderMap Map<String, String> headers);

    /**
     * Uses the same start and category query keys as getNoteList, but on the notes2 path and with
     * the PDFNotesDynamicListResponseModel reply type.
     */
    @GET("get/notes2_list")
    Call<PDFNotesDynamicListResponseModel> getPDFNotesDynamicList(@HeaderMap Map<String, String> headers, @Query("start") int start, @Query("category") String category);

    // Study Materials Unique Categories

    @GET("get/studymaterial_unique_categories")
    Call<StudyMaterialUniqueCategoryResponse> getStudyMaterialUniqueCategory(@HeaderMap Map<String, String> headers);

    // Recommended
    
    @GET("get/featuredvideov2")
    Call<FeatureVideoResponse> getRecommendedVideo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Live Course Youtube
    
    @GET("get/purchasedlivecourseclassbytypev2")
    Call<TimeTableResponse> getTimeTable(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Query map entries are URL-encoded, and a null map, key or value makes Retrofit throw
     * IllegalArgumentException, so absent parameters must be removed from the map rather than set
     * to null.
     */
    @GET("get/upcomingcourse_class_by_courseidv2")
    Call<LiveMyCourseResponse> getUpcomingMyCourse(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Same parameter shape and reply type as getUpcomingMyCourse; only the path differs, so one
     * response handler can serve both.
     */
    @GET("get/live_course_class_by_courseidv2")
    Call<LiveMyCourseResponse> getLiveMyCourses(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Live Course

    @GET("get/alltopicfrmlivecourseclass")
    Call<AllTopicResponse> getAllSubject(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Goes by the allsubject path, while the alltopic path is declared on getAllSubject above;
     * callers need the pairing as written, not the method names.
     */
    @GET("get/allsubjectfrmlivecourseclass")
    Call<MyCourseStudyResponse> getMyCourseStudy(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Concepts for live course classes, sent as the same header map and query map pair used by the
     * two calls above.
     */
    @GET("get/allconceptfrmlivecourseclass")
    Call<AllConceptsResponse> getAllConcepts(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * The record list comes from the v3 path. It is read into AllRecordResponse, the same type as
     * getFreeContent, getClassPDF and getClassVideos.
     */
    @GET("get/livecourseclassbycoursesubtopconceptapiv3")
    Call<AllRecordResponse> getAllRecord(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Courseas Youtube

    @GET("get/youtubeclassbyexamandtypev2")
    Call<YoutubeClassResponse> getYoutubeClass(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Study subjects for the class listing, using the same header map and query map pattern as
     * getYoutubeClass.
     */
    @GET("get/youtubeclassstudyapi")
    Call<YoutubeClassStudyResponse> getYoutubeClassStudy(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * The freeclassmaterial variant of getYoutubeClassStudy, with an identical reply type, so both
     * feed the same screen model.
     */
    @GET("get/freeclassmaterialsubjectapi")
    Call<YoutubeClassStudyResponse> getYoutubeClassStudy2(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Topic list for the class flow; it pairs with getAllTopicYoutubeClass2, which takes the same
     * arguments on the freeclassmaterial path.
     */
    @GET("get/youtubeclasstopicapi")
    Call<AllTopicYoutubeResponse> getAllTopicYoutubeClass(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Same reply type as getAllTopicYoutubeClass; only the server path differs.
     */
    @GET("get/freeclassmaterialtopicapi")
    Call<AllTopicYoutubeResponse> getAllTopicYoutubeClass2(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Concepts for the class flow. No freeclassmaterial counterpart is declared here.
     */
    @GET("get/youtubeclassconceptapi")
    Call<AllConceptsYoutubeClassREsponse> getAllConceptsYoutubeClass(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Record list keyed by whatever the query map carries. It shares AllRecordYoutubeClassResponse
     * with getAllRecordYoutubeClass2.
     */
    @GET("get/youtubeclassbyexamsubtopconceptapiv2")
    Call<AllRecordYoutubeClassResponse> getAllRecordYoutubeClass(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * freeclassmaterial counterpart of getAllRecordYoutubeClass, with the same argument shape and
     * reply type.
     */
    @GET("get/freeclassmaterialbyexamsubtopapiv2")
    Call<AllRecordYoutubeClassResponse> getAllRecordYoutubeClass2(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Free Content

    @GET("get/course_class_freecontentv2")
    Call<AllRecordResponse> getFreeContent(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * PDF list for a course class, read into AllRecordResponse like the free content and video
     * calls beside it.
     */
    @GET("get/course_class_pdfsv2")
    Call<AllRecordResponse> getClassPDF(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Video list for a course class. It uses the same model as getClassPDF, so one list adapter
     * can show either.
     */
    @GET("get/course_class_videosv2")
    Call<AllRecordResponse> getClassVideos(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    // Live Class
    @GET("get/live_course_classv2?start=-1")
    Call<ModelLiveClassesResponse> getLiveClasses(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);

    @GET("get/classtimetable")
    Call<ModelTimeRemainingLiveClassResponse> getTimeRemainingLiveClass(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") String start, @Query("userid") String userId, @Query("courseid") String courseId);

    @POST("post/classtimetable")
    @FormUrlEncoded
    Call<ModelPostTimeRemainingLiveClassResponse> postTimeRemainingLiveClass(@HeaderMap Map<String, String> headers, @Field("userid") String userId, @Field("courseid") Integer courseId, @Field("time") Integer time);

    // Eligibility Calculator

    @POST("get/search")
    Call<SearchResponseModel> search(@HeaderMap Map<String, String> headers, @Body SearchRequestModel model);

    /**
     * POST even though the path starts with get/. The model is serialized as the request body by
     * the converter configured on the Retrofit instance, and the reply uses the same type as
     * search.
     */
    @POST("get/eligible_items")
    Call<SearchResponseModel> fetchEligibilityCourses(@HeaderMap Map<String, String> headers, @Body EligibilityCalculatorModel model);

    // Live Class Navigation

    @GET("get/live_classv2")
    Call<NavigationLiveClassModel> fetchNavigationLiveClass(@Query("start") int start, @Header("Authorization") String auth_key, @Header("User-ID") String userId);

    /**
     * The non-v2 live_class path plus an exam query. Parameter order in the method does not affect
     * the request, so start appearing before the headers changes nothing.
     */
    @GET("get/live_class")
    Call<NavigationLiveClassModel> fetchDanceLiveClass(@Query("start") int start, @Header("Authorization") String auth_key, @Header("User-ID") String userId, @Query("exam") String exam);

    // Telegram

    @GET("get/telegram")
    Call<TelegramResponse> getTelegram(@HeaderMap Map<String, String> headers, @Query("course_id") String courseId);

    // Video Options

    @GET("get/canviewvideo")
    Call<VideoRestrictionResponseModel> getVideoViewRestrictions(@HeaderMap Map<String, String> headers, @Query("user_id") String userId, @Query("course_id") String courseId, @Query("live_course_id") String liveCourseId, @Query("ytFlag") String ytFlag);

    /**
     * Annotation order does not matter to Retrofit. The form keys mirror the query keys of
     * getVideoViewRestrictions (user_id, course_id, live_course_id, ytFlag), so the same values
     * can be passed to both calls.
     */
    @FormUrlEncoded
    @POST("post/watch_videov2")
    Call<PostWatchVideoResponse> postWatchVideo(@HeaderMap Map<String, String> headers, @Field("user_id") String userId, @Field("course_id") String courseId, @Field("live_course_id") String liveCourseId, @Field("ytFlag") String ytFlag);

    /**
     * The key is sent exactly as ytflag, and the int is always present; form keys are
     * case-sensitive to the server, so renaming it changes the request.
     */
    @FormUrlEncoded
    @POST("post/update_video_views")
    Call<StatusResponseModel> updateVideoViews(@HeaderMap Map<String, String> headers, @Field("video_id") String videoId, @Field("ytflag") int ytFlag);

    // Vimeo

    @GET("config")
    Call<VimeoVideoRequestResponse> getVideoLinks();

    /**
     * The video id is URL-encoded into the path segment, and a null id makes Retrofit throw
     * IllegalArgumentException. authToken is sent as the whole Authorization value, so the caller
     * must include any scheme prefix.
     */
    @GET("videos/{video_id}")
    Call<VimeoResponse> getVimeoLink(@Header("Authorization") String authToken, @Path("video_id") String videoId);

    // App Categories

    @GET("get/app_categories")
    Call<AppCategoryResponseModel> getAppCategories(@HeaderMap Map<String, String> headers, @Query("start") int start, @Query("userid") String userId);

    /**
     * Both values travel as form fields, and the header map carries the credentials; a null field
     * value is skipped.
     */
    @FormUrlEncoded
    @POST("post/update_user_app_category")
    Call<AppCategoryPostResponseModel> updateUserAppCategory(@HeaderMap Map<String, String> headers, @Field("userid") String userid, @Field("app_category") String appCategory);

    // Quality Of Live Video

    @GET("get/video_qualities_live_video")
    Call<QualityResponseModel> getQualitiesForLiveVideo(@HeaderMap Map<String, String> headers, @Query("video_id") String videoId);

    // Free Course List

    @GET("get/freecourselist")
    Call<CourseResponseModel> freeCourseList(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID);

    // YouTube Keys

    @GET("youtube/get_random_apikeys")
    Call<YoutubeApiModel> getAllYoutubeApi(@HeaderMap Map<String, String> headers, @Query("start") String start);

    // Channel List
    
    @GET("search")
    Call<YoutubeDataApiModel> getChannelVideos(@Query("part") String part, @Query("key") String key, @Query("channelId") String channelId, @Query("order") String order, @Query("maxResults") int count);

    /**
     * Identical to getChannelVideos plus pageToken. If token is null Retrofit drops that key, and
     * the request becomes the same as the first-page call. The key travels in the URL query
     * string.
     */
    @GET("search")
    Call<YoutubeDataApiModel> getChannelVideosNext(@Query("part") String part, @Query("key") String key, @Query("channelId") String channelId, @Query("order") String order, @Query("pageToken") String token, @Query("maxResults") int count);

    // Daily News

    @GET("get/currentaffairs")
    Call<CaResponse> getCurrentAffairs(@HeaderMap Map<String, String> headers, @Query("start") String start);

    // EP Special
    
    @GET("get/examspecialv2")
    Call<EPSpecialResponse> getEPSpecialLive(@HeaderMap Map<String, String> headers, @Query("start") String start);

    // Quick Link

    @GET("get/quick_links")
    Call<QuickLinkResponseModel> getQuickLinks(@HeaderMap Map<String, String> headers, @Query("start") int start);

    // Demo Request

    @FormUrlEncoded
    @POST("post/request_demo")
    Call<StatusResponseModel> requestDemo(@HeaderMap Map<String, String> headers, @Field("userid") String userId, @Field("itemid") String itemId, @Field("itemtype") String itemType, @Field("phone") String phone);

    /**
     * Takes the same userid, itemid and itemtype fields as requestDemo, but carries democode where
     * that call sends phone.
     */
    @FormUrlEncoded
    @POST("post/request_demo_verification")
    Call<StatusResponseModel> requestDemoVerification(@HeaderMap Map<String, String> headers, @Field("userid") String userId, @Field("itemid") String itemId, @Field("itemtype") String itemType, @Field("democode") String demoCode);

    // Request Emi

    @FormUrlEncoded
    @POST("post/emi_request")
    Call<StatusResponseModel> requestEmi(@HeaderMap Map<String, String> headers, @Field("userid") String userId, @Field("itemid") String itemId, @Field("itemtype") String itemType, @Field("email") String email, @Field("phone") String phone, @Field("name") String name);

    // Revision Class Form

    @POST("post/revisionclass")
    Call<GenericModel> postRequestForm(@HeaderMap Map<String, String> headers, @Body RequestFormPostModel model);

    // My Demo Course

    @GET("get/mydemocourse")
    Call<DemoRequestResponseModel> fetchDemoCourses(@HeaderMap Map<String, String> headers, @Query("userid") String userId);

    // Insert Lead

    @POST("post/insertleadsdata")
    @FormUrlEncoded
    Call<PaymentResponse> insertLeads(@HeaderMap Map<String, String> headers, @Field("userid") String userId, @Field("itemid") int itemId, @Field("itemtype") int itemtype, @Field("remarks") String remark);

    // Zoom Course

    @GET("get/zoomclasses")
    Call<ZoomResponseModel> getZoomRecord(@HeaderMap Map<String, String> headers, @Query("start") int start);

    // My Test Series

    @GET("get/purchasedtest_series")
    Call<TestSeriesResponseModel> getMyTestSeries(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("userid") int userId);

    // Test Series

    @GET("get/test_series")
    Call<TestSeriesResponseModel> getTestSeriesPaid(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") int start);

    /**
     * Free counterpart of getTestSeriesPaid, with the same headers, start query and
     * TestSeriesResponseModel reply.
     */
    @GET("get/test_series_free")
    Call<TestSeriesResponseModel> getTestSeriesFree(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") int start);

    /**
     * The path prefix Test_Series is written with that exact case, and it differs from the get/
     * prefix used by most endpoints here.
     */
    @GET("Test_Series/test_series_by_id")
    Call<TestSeriesByIdResponseModel> getTestSeriesById(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("id") int id);

    // Get Test Paper
    
    @GET("get/test_titleV2")
    Call<TestTitleResponseModel> getTestTitle(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") int start, @Query("testseriesid") int testSeriesId, @Query("userid") int userId);

    @GET
    Call<TestPaperModel> getTestPaper(@Url String url);

    // Start Test

    @POST("Test_Series/start_test")
    Call<StartTestAttemptResponseModel> startTestAttempt(@Header("Authorization") String authToken, @Header("User-ID") String userId, @Body StartTestAttemptRequestModel model);

    /**
     * Only the Authorization header is sent; the user id travels as the user_id query rather than
     * as a User-ID header.
     */
    @GET("Test_Series/check_test_attempts")
    Call<AttemptTestModel> getTestAttemptsCount(@Header("Authorization") String authToken, @Query("test_id") int testId, @Query("user_id") String userId);

    /**
     * sectionids is a single String, so any set of section ids must be combined into one value by
     * the caller before the call.
     */
    @GET("Test_Series/test_questionv2")
    Call<TestQuestionResponseModel> getTestQuestions(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("test_id") int testId, @Query("test_series_id") int testSeriesId, @Query("sectionids") String sectionId);

    /**
     * The response body has to convert to a List, so the document at that URL is read as a
     * top-level array rather than an object.
     */
    @GET
    Call<List<QuestionResponseModel>> getTestQuestionsJson(@Url String url);

    @GET
    Call<List<TestQuestionSolutionModel>> getTestQuestionsSolution(@Url String url);

    /**
     * The report goes as a converted request body instead of form fields, with separate auth
     * headers.
     */
    @POST("Test_Series/report_question")
    Call<StatusResponseModel> reportQuestion(@Header("Authorization") String authToken, @Header("User-ID") String userId, @Body ReportQuestionRequestModel model);

    /**
     * Sections are selected by the int test_title_id, which is always present in the query.
     */
    @GET("Test_Series/test_section")
    Call<TestSectionResponseModel> getTestSection(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("test_title_id") int testTitleId);

    /**
     * Both ids are Strings here, unlike the int test ids used elsewhere, and either one is omitted
     * from the URL when null.
     */
    @GET("Test_Series/test_attempt_with_urls")
    Call<TestAttemptServerResponseModel> getTestAttemptUrl(@HeaderMap Map<String, String> headers, @Query("test_id") String testId, @Query("user_id") String userId);

    // Update Test Attempt

    @POST("Test_Series/update_test_attempt")
    Call<StatusResponseModel> updateTestAttempt(@Header("Authorization") String authToken, @Header("User-ID") String userId, @Body UpdateTestAttemptRequestModel model);

    // Reattempt Test

    @POST("Test_Series/reattempt_test")
    Call<StatusResponseModel> reattemptTest(@Header("Authorization") String authToken, @Header("User-ID") String userId, @Body ReattemptTestModel model);

    // End Test Attempt

    @POST("Test_Series/end_test_attemptv4")
    Call<TestAttemptServerResponseModel> endTestAttempt(@Header("Authorization") String authToken, @Header("User-ID") String userId, @Body UpdateTestAttemptRequestModel model);

    // Post Subjective Test

    @POST("post/postsubjectivetest")
    Call<StatusResponseModel> postSubjectiveTest(@HeaderMap Map<String, String> headers, @Body TestSubjectivePostRequestModel model);

    // Subjective Test Attempt

    @GET("get/getsubjectivetestattempt")
    Call<TestSubjectiveResponseResultModel> getSubjectiveTestAttempt(@HeaderMap Map<String, String> headers, @Query("userid") String userId, @Query("test_id") String testId);

    // Test Term

    @GET("get/get_test_termsv2")
    Call<TestTermsResponse> getTestTerms(@HeaderMap Map<String, String> headers, @Query("testtitleid") Integer testtitleid);

    // Score
    
    @GET("get/get_quiz_rank")
    Call<RankResponse> getQuizRank(@Query("quiz_id") int quiz_id, @Query("user_id") String user_id, @Query("marks") int marks, @Query("max_marks") int maxMarks);

    /**
     * marks is a double, so it is rendered with its decimal part: 37.5 goes out as marks=37.5 and
     * 40 as marks=40.0. Only the Authorization header is sent, with no User-ID.
     */
    @GET("get/get_test_rank")
    Call<RankResponse> getTestRank(@Header("Authorization") String AuthKey, @Query("test_id") int test_id, @Query("user_id") String user_id, @Query("marks") double marks, @Query("test_series_id") String testSeriesId);

    // Top Scorers

    @GET("get/get_top_quiz_scorers")
    Call<TopScorersResponseModel> getQuizTopScorers(@HeaderMap Map<String, String> headers, @Query("quiz_id") int quiz_id);

    // Quiz

    @GET("get/quiz_exams")
    Call<QuizExamResponseModel> getQuizExams(@HeaderMap Map<String, String> headers);

    /**
     * Paged quiz titles for one exam. The reply type is shared with getLatestQuiz, so both lists
     * can use one adapter.
     */
    @GET("get/quiz_titles")
    Call<QuizTitlesResponseModel> getQuizTitles(@HeaderMap Map<String, String> headers, @Query("start") int start, @Query("exam") String exam);

    /**
     * Same model as getQuizTitles, with no exam filter; only start is sent.
     */
    @GET("get/latest_quiz")
    Call<QuizTitlesResponseModel> getLatestQuiz(@HeaderMap Map<String, String> headers, @Query("start") int start);

    /**
     * The quiz id is a String query value, and the reply is read into QuizSolutionModel.
     */
    @GET("get/quiz_questions")
    Call<QuizSolutionModel> getQuizQuestions(@HeaderMap Map<String, String> headers, @Query("quiz_id") String quizId);

    /**
     * The test counterpart of getQuizTopScorers, with the same reply type but separate auth
     * headers instead of a header map.
     */
    @GET("get/get_top_test_scorers")
    Call<TopScorersResponseModel> getTopScorers(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("test_id") int test_id);

    // PINCODE

    @GET("get/verify_pincode")
    Call<PincodeResponseModel> verifyPincode(@Query("pincode") String pincode);

    // User Details

    @GET("get/get_user_dt")
    Call<GeneralResponse> getUserDetails(@HeaderMap Map<String, String> headers, @Query("userid") Integer userid);

    // Change User Security

    @POST("post/changesecurity")
    @FormUrlEncoded
    Call<UpdateNameResponse> changesecurity(@HeaderMap Map<String, String> headers, @Field("userid") String userid, @Field("newpassword") String newpassword, @Field("currentpassword") String currentpassword, @Field("confirmpassword") String confirmpassword);

    // Change User Name

    @POST("post/changename")
    @FormUrlEncoded
    Call<UpdateNameResponse> updateName(@HeaderMap Map<String, String> headers, @Field("userid") String userid, @Field("name") String name);

    // Update Device Token

    @POST("post/updatedevicetoken")
    @FormUrlEncoded
    Call<DeviceTokenResponse> updateDeviceToken(@HeaderMap Map<String, String> headers, @Field("userid") String userid, @Field("devicetoken") String devicetoken);

    // Update Profile

    @POST("post/update_profile")
    @FormUrlEncoded
    Call<StatusResponseModel> updateProfile(@HeaderMap Map<String, String> headers, @Field("userid") String userid, @Field("name") String name, @Field("phone") String phone, @Field("photo") String photo);

    /**
     * Same path as updateProfile. This variant sends state in place of photo, and the field it
     * lacks is not sent at all rather than sent empty.
     */
    @POST("post/update_profile")
    @FormUrlEncoded
    Call<StatusResponseModel> updateProfileThroughOTP(@HeaderMap Map<String, String> headers, @Field("userid") String userid, @Field("name") String name, @Field("phone") String phone, @Field("state") String state);

    // User Sessions
    @POST("post/user_sessions")
    @FormUrlEncoded
    Call<UserSessionModel> postUserSession(@HeaderMap Map<String, String> headers, @Field("user_id") String userId, @Field("duration") String duration);

    // Current Affairs Bytes

    @GET("get/current_affairs_byte")
    Call<CurrentAffairBytesResponseModel> currentAffairBytes(@HeaderMap Map<String, String> headers, @Query("start") int start, @Query("language") String language);

    /**
     * Filters come only through the query map; its null rules are described at
     * getUpcomingMyCourse.
     */
    @GET("get/instructors")
    Call<FacultyResponseModel> getFaculties(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Top-level product categories; the next two calls narrow by category and then by category
     * plus subcategory.
     */
    @GET("get/getallproductcategory")
    Call<CategorizedBookResponseModel> getCategorizedBook(@HeaderMap Map<String, String> headers);

    /**
     * Subcategories for the category value passed in; a null category drops the key from the URL.
     */
    @GET("get/getallproductsubcatbycat")
    Call<SubCategoryResponseModel> getSubCategoryBook(@HeaderMap Map<String, String> headers, @Query("category") String category);

    /**
     * Books for a category and subcategory pair; both keys are needed to narrow the list the way
     * the two calls above build it.
     */
    @GET("get/getallproductbycatandsubcat")
    Call<NewBookResponseModel> getNewBooks(@HeaderMap Map<String, String> headers, @Query("category") String category, @Query("subcategory") String subcategory);

    /**
     * Both ids are Strings, and either is omitted from the URL when null.
     */
    @GET("get/quiztitlebyid")
    Call<QuizTitleByIdResponse> getQuizTitleById(@HeaderMap Map<String, String> headers, @Query("quiz_title_id") String quiz_title_id, @Query("userid") String userid);

    /**
     * Paged quiz series, sent with separate auth headers and a start value.
     */
    @GET("get/quiz_test_series")
    Call<QuizTestSeriesResponseModel> getNewQuiz(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") int start);

    /**
     * The int bound to the testSeriesId parameter is sent under the query key courseid, so callers
     * must pass a course id there.
     */
    @GET("get/test_titlebycourseidv2")
    Call<TestTitleResponseModel> getmultipletesttitle(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") int start, @Query("courseid") int testSeriesId, @Query("userid") int userId);

    /**
     * Java allows this overload because the parameter list differs from the next method's. This
     * one adds a header map and reads the reply as OTPSignInResponse.
     */
    @GET("get/otpverify")
    Call<OTPSignInResponse> verifyOTP(@HeaderMap Map<String, String> headers, @Query("useremail") String useremail, @Query("otp") String OTP);

    /**
     * Same GET as the overload above, without headers, with the reply read as UpdateNameResponse;
     * which model applies depends on the argument list used.
     */
    @GET("get/otpverify")
    Call<UpdateNameResponse> verifyOTP(@Query("useremail") String email, @Query("otp") String OTP);

    /**
     * Sends the phone as a query value on a GET; credentials come from the header map.
     */
    @GET("get/sendotp")
    Call<StatusResponseModel> requestOTP(@HeaderMap Map<String, String> headers, @Query("phone") String phone);

    /**
     * Only the email and new password are posted, with no auth headers, as form fields.
     */
    @POST("post/changepassword")
    @FormUrlEncoded
    Call<UpdateNameResponse> changePassword(@Field("useremail") String email, @Field("newpassword") String password);

    /**
     * A single useremail query on a GET with no headers; the reply shares UpdateNameResponse with
     * changePassword.
     */
    @GET("get/checkemailforresetpassword")
    Call<UpdateNameResponse> checkEmailForResetPassword(@Query("useremail") String email);

    // Discount Coupon

    @GET("get/discount_coupon")
    Call<DiscountResponseModel> discount(@HeaderMap Map<String, String> headers, @Header("User-ID") String UserID, @Query("coupon_code") String couponCode, @Query("user_id") String userId, @Query("item_type") String itemType, @Query("item_id") String itemId);

    /**
     * Overloaded with the next method. itemid and itemtype are ints and always sent, and a null
     * is_extended is dropped by Retrofit, which makes the request the same as the shorter
     * overload.
     */
    @FormUrlEncoded
    @POST("post/createorderv2")
    Call<RazorPayOrderModel> createRazorPayOrderV2(@HeaderMap Map<String, String> headers,
                                                   @Field("userid") String userid,
                                                   @Field("itemid") int itemid,
                                                   @Field("itemtype") int itemtype,
                                                   @Field("coupon_code") String coupon_code,
                                                   @Field("is_studymaterial_selected") String is_studymaterial_selected,
                                                   @Field("is_extended") String is_extended);

    /**
     * Identical to the overload above except that no is_extended field exists, so the body never
     * carries that key.
     */
    @FormUrlEncoded
    @POST("post/createorderv2")
    Call<RazorPayOrderModel> createRazorPayOrderV2(@HeaderMap Map<String, String> headers,
                                                   @Field("userid") String userid,
                                                   @Field("itemid") int itemid,
                                                   @Field("itemtype") int itemtype,
                                                   @Field("coupon_code") String coupon_code,
                                                   @Field("is_studymaterial_selected") String is_studymaterial_selected);

    /**
     * The Integer fields are boxed, so a null drops that field from the body. The last argument
     * goes out under the key is_studymaterial_selected.
     */
    @POST("post/purchaseapiv5")
    @FormUrlEncoded
    Call<PaymentResponse> postPurchase(@HeaderMap Map<String, String> headers,
                                       @Field("userid") Integer userid,
                                       @Field("itemid") Integer itemid,
                                       @Field("transactionid") String transactionid,
                                       @Field("itemtype") Integer itemtype,
                                       @Field("amount") String amount,
                                       @Field("is_studymaterial_selected") String shipping_charge);

    /**
     * Eight form fields whose upper-case keys are sent exactly as written, with no headers. The
     * .php path resolves against whatever base URL the Retrofit instance uses.
     */
    @FormUrlEncoded
    @POST("generateChecksum.php")
    Call<Checksum> getChecksum(@Field("MID") String MID,
                               @Field("ORDER_ID") String ORDER_ID,
                               @Field("CUST_ID") String CUST_ID,
                               @Field("CHANNEL_ID") String CHANNEL_ID,
                               @Field("TXN_AMOUNT") String TXN_AMOUNT,
                               @Field("WEBSITE") String WEBSITE,
                               @Field("CALLBACK_URL") String CALLBACK_URL,
                               @Field("INDUSTRY_TYPE_ID") String INDUSTRY_TYPE_ID);

    /**
     * Sixteen form fields and no auth headers. purchaseId is an int and always sent, while any
     * null String field is left out of the body.
     */
    @FormUrlEncoded
    @POST("post/submit_order")
    Call<SubmitOrderResponse> postOrder(@Field("purchase_id") int purchaseId,
                                        @Field("user_id") String user_id,
                                        @Field("product_id") String product_id,
                                        @Field("email") String email,
                                        @Field("phone") String phone,
                                        @Field("city") String city,
                                        @Field("landmark") String landmark,
                                        @Field("state") String state,
                                        @Field("address") String address,
                                        @Field("pincode") String pincode,
                                        @Field("color") String color,
                                        @Field("size") String size,
                                        @Field("quantity") String quantity,
                                        @Field("phone_number_2") String phone_number_2,
                                        @Field("care_of") String care_of,
                                        @Field("post_office") String post_office);

    /**
     * Paged audio classes, where the int start is always sent.
     */
    @GET("get/audio_class")
    Call<AudioResponseModel> getAudioClasses(@HeaderMap Map<String, String> headers, @Query("start") int start);

    /**
     * No headers at all; only the three query values identify the request, and a null userid or
     * courseid drops that key.
     */
    @GET("get/test_seriesbycourseid")
    Call<CourseTestSeriesResponseModel> getTestSeriesByCourseID(@Query("start") int start, @Query("userid") String userid, @Query("courseid") String courseid);

    /**
     * The query map must not contain null keys or values; see getUpcomingMyCourse.
     */
    @GET("get/live_upcoming_free_course_classv2")
    Call<YoutubeLiveAndUpcomingResponseModel> getYoutubeClassLiveAndUpcomingVideos(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    /**
     * No headers are sent. start is a String here, so a null leaves the start key out of the URL.
     */
    @GET("get/recorded_upcoming_course_classv2")
    Call<RecordedUpcomingResponseModel> getRecordedAndUpcomingClasses(@Query("start") String start, @Query("courseid") String courseId);

    /**
     * Same header map and query map shape as getLiveUpcomingCourses; the path and the reply model
     * differ.
     */
    @GET("get/live_upcoming_recorded_course_classv2")
    Call<LiveUpcomingRecordedResponse> getLiveUpcomingRecordedCourses(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    /**
     * Live and upcoming classes without the recorded part, read into LiveUpcomingResponse.
     */
    @GET("get/live_upcoming_course_classv2")
    Call<LiveUpcomingResponse> getLiveUpcomingCourses(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    // Live Test Series
    @GET("get/test_series_live")
    Call<TestSeriesResponseModel> getLiveTestSeries(@Header("Authorization") String AuthKey, @Header("User-ID") String UserID, @Query("start") int start);

    /**
     * Only two form fields and no headers, so the request carries no separate credentials.
     */
    @FormUrlEncoded
    @POST("post/qr_code_validation")
    Call<StatusResponseModel> qrCodeValidation(@Field("user_id") String userId, @Field("code") String code);

    // Job Notifications

    @GET("get/job_notifications")
    Call<JobNotificationResponseModel> getJobNotifications(@HeaderMap Map<String, String> headers, @Query("category") int category);

}
