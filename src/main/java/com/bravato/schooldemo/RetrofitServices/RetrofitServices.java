/*
 * Declares the HTTP endpoints the app calls through Retrofit, which turns each method into a Call
 * for the annotated path relative to the base URL set by the factory. Most methods send
 * form-encoded fields, and one uploads a file together with text parts as multipart. Callers get
 * an implementation from create() and run each call with enqueue(), receiving the parsed reply
 * type named in the Call.
 */
package com.bravato.schooldemo.RetrofitServices;

import com.bravato.schooldemo.pogo.CommentsRasponse;
import com.bravato.schooldemo.pogo.CreateCommentRasponse;
import com.bravato.schooldemo.pogo.LoginRasponse;
import com.bravato.schooldemo.pogo.StudentSubjectRasponse;
import com.bravato.schooldemo.pogo.WorkCreateRasponse;
import com.bravato.schooldemo.pogo.student.StudentworkRasponse;
import com.bravato.schooldemo.pogo.teacher.TeacherRasponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitServices {

    /**
     * Posts type and code to the login path and parses the reply as the student shape;
     * isValidTeacher below hits the same path with the same fields and differs only in how the
     * reply body is parsed.
     */
    @FormUrlEncoded
    @POST("student/login")
    Call<LoginRasponse> isValidUser(
            @Field("type") String type,
            @Field("stuCode") String stuCode
    );

    @FormUrlEncoded
    @POST("student/login")
    Call<TeacherRasponse> isValidTeacher(
            @Field("type") String type,
            @Field("stuCode") String stuCode
    );


    @FormUrlEncoded
    @POST("schoolclass/findClass")
    Call<StudentSubjectRasponse> getStudentSubject(
            @Field("classCode") String classCode
    );

    @FormUrlEncoded
    @POST("work/findWork")
    Call<StudentworkRasponse> getStudentWork(
            @Field("classCode") String classCode,
            @Field("subCode") String subCode,
            @Field("workAt") String workAt
    );

    @FormUrlEncoded
    @POST("comments")
    Call<CreateCommentRasponse> sendComment(
            @Field("workId") String workId,
            @Field("senderCode") String senderCode,
            @Field("senderName") String senderName,
            @Field("reciverCode") String reciverCode,
            @Field("reciverName") String reciverName,
            @Field("chapter") String chapter,
            @Field("message") String message,
            @Field("type") String type,
            @Field("status") String status
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped for this call alone; the media part carries its own name and
     * content type, while each RequestBody part is named by its annotation.
     */
    @Multipart
    @POST("/work/saveMedia")
    Call<WorkCreateRasponse> workCreate(
            @Part MultipartBody.Part media,
            @Part("code") RequestBody code,
            @Part("name") RequestBody name,
            @Part("classCode") RequestBody classCode,
            @Part("subCode") RequestBody subCode,
            @Part("subName") RequestBody subName,
            @Part("chapterName") RequestBody chapterName,
            @Part("remark") RequestBody remark,
            @Part("status") RequestBody status,
            @Part("workAt") RequestBody workAt,
            @Part("work") RequestBody work
    );


    @FormUrlEncoded
    @POST("comments/findAll")
    Call<CommentsRasponse> getComments(
            @Field("workId") String workId,
            @Field("senderCode") String senderCode,
            @Field("teacher") String teacher
    );

}
