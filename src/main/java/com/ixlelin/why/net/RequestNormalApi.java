/*
 * Declares the client's backend calls as a Retrofit interface: each method is a POST to a path
 * relative to the base URL of whichever Retrofit instance creates the proxy. Retrofit builds the
 * implementation at runtime, and each method returns an RxJava Observable that sends its request
 * when subscribed to; Gson turns the JSON reply into the declared model type. Ordinary arguments
 * travel as URL query parameters. Methods marked for form encoding carry their @Field values,
 * mostly passwords, chat text and comments, in the request body instead. A null String argument is
 * left out of the request rather than sent empty.
 */
package com.ixlelin.why.net;

import com.ixlelin.why.ui.model.AliPayModel;
import com.ixlelin.why.ui.model.AllHouseModel;
import com.ixlelin.why.ui.model.AllProductModel;
import com.ixlelin.why.ui.model.AppStartImageEntity;
import com.ixlelin.why.ui.model.AppVersionCheck;
import com.ixlelin.why.ui.model.BankCardModel;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.BindPersonModel;
import com.ixlelin.why.ui.model.BookDetailModel;
import com.ixlelin.why.ui.model.BookingListModel;
import com.ixlelin.why.ui.model.BookingModel;
import com.ixlelin.why.ui.model.BranchsModel;
import com.ixlelin.why.ui.model.CalendarModel;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.ui.model.ChatModel;
import com.ixlelin.why.ui.model.ChechInHouseModel;
import com.ixlelin.why.ui.model.CheckNumModel;
import com.ixlelin.why.ui.model.CityModel;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.CommonModel;
import com.ixlelin.why.ui.model.ConturyModel;
import com.ixlelin.why.ui.model.DelegateModel;
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.ui.model.FastBookingDataModel;
import com.ixlelin.why.ui.model.GrapRedModel;
import com.ixlelin.why.ui.model.GroupListHeadModel;
import com.ixlelin.why.ui.model.GroupMemberModel;
import com.ixlelin.why.ui.model.HaveCodeModel;
import com.ixlelin.why.ui.model.HaveDelegateModel;
import com.ixlelin.why.ui.model.HeadImgModel;
import com.ixlelin.why.ui.model.HotModel;
import com.ixlelin.why.ui.model.HouseDataModel;
import com.ixlelin.why.ui.model.HouseInformationModel;
import com.ixlelin.why.ui.model.InformationModel;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.ui.model.MessageModel;
import com.ixlelin.why.ui.model.MineFgModel;
import com.ixlelin.why.ui.model.MoneyManagerModel;
import com.ixlelin.why.ui.model.MoreDeviceModel;
import com.ixlelin.why.ui.model.NewsModel;
import com.ixlelin.why.ui.model.NotifyModel;
import com.ixlelin.why.ui.model.OpenRedModel;
import com.ixlelin.why.ui.model.OrderRecordModel;
import com.ixlelin.why.ui.model.PeopleHouseModel;
import com.ixlelin.why.ui.model.RankModel;
import com.ixlelin.why.ui.model.ReadMiaoShuoModel;
import com.ixlelin.why.ui.model.RedDetailModel;
import com.ixlelin.why.ui.model.RedRecordModel;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.ui.model.RegistDexHxModel;
import com.ixlelin.why.ui.model.ReplayModel;
import com.ixlelin.why.ui.model.RevokeModel;
import com.ixlelin.why.ui.model.SendChatModel;
import com.ixlelin.why.ui.model.SerachModel;
import com.ixlelin.why.ui.model.SetRedModel;
import com.ixlelin.why.ui.model.SetSinaModel;
import com.ixlelin.why.ui.model.SinaModel;
import com.ixlelin.why.ui.model.UpFavortModel;
import com.ixlelin.why.ui.model.UserGuestModel;
import com.ixlelin.why.ui.model.WeChatModel;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述:    普通网络请求接口
 */
public interface RequestNormalApi {

    /**
     * 头像上传
     */
    @POST("fileupload.do")
    @Multipart
    Observable<HeadImgModel> headImgRequest(@Query("type") String type, @Part MultipartBody.Part file);


    /**
     * Unlike most list calls it has no paging arguments. It returns the same BankCardModel type
     * that updateIsDefault returns.
     */
    @POST("userBoundBankCardList.do")
    Observable<BankCardModel> queryCardList();


    /**
     * All four values go into the query string, so the card number is part of the request URL.
     * bankIsDefault is sent as text, not as a boolean.
     */
    @POST("addUserBankCard.do")
    Observable<BaseModel> addBankCard(@Query("bankCard") String bankCard, @Query("bankCardType") String bankCardType, @Query("bankOwner") String bankOwner, @Query("bankIsDefault") String bankIsDefault);


    /**
     * Takes the same card values as addBankCard plus bankId, but in a different order: owner comes
     * before type. Every argument is a String, so swapped arguments compile and are sent under the
     * wrong keys. There is no default flag; that changes through updateIsDefault.
     */
    @POST("updateBankCard.do")
    Observable<BaseModel> updateBankCard(@Query("bankId") String bankId, @Query("bankCard") String bankCard, @Query("bankOwner") String bankOwner, @Query("bankCardType") String bankCardType);


    @POST("deleteUserBankCard.do")
    Observable<BaseModel> deleteBankCard(@Query("bankId") String bankId);


    /**
     * Only the card id is sent, and the reply is a BankCardModel rather than a bare BaseModel.
     */
    @POST("updateBankIsDefault.do")
    Observable<BankCardModel> updateIsDefault(@Query("bankId") String bankId);


    /**
     * Paging values are Strings sent as given, so the caller formats the numbers, for example "1"
     * and "20" for the first page of twenty.
     */
    @POST("getMiaoNoticeLog.do")
    Observable<NotifyModel> getNotifyList(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("getMiaochatList.do")
    Observable<ChatModel> getChatList();


    @POST("queryBootBackground.do")
    Observable<AppStartImageEntity> getStartBack();


    @POST("getRedEnvelopTitle.do")
    Observable<CommonModel> redShareTitle();


    @POST("userModifyMessage.do")
    Observable<BaseModel> modifyPersonMessage(@Query("type") String type, @Query("content") String content);


    @POST("security/verifyPayPassword.do")
    @FormUrlEncoded
    Observable<BaseModel> verifyPayPw(@Field("userPayPassWord") String userPayPassWord);


    @POST("queryUserPurse.do")
    Observable<MoneyManagerModel> requestMoney();


    /**
     * encoded = true makes Retrofit insert param into the URL unchanged. The caller must
     * percent-encode it first, for example a space as %20. Otherwise characters such as & or =
     * would split the query differently.
     */
    @POST("productSearch.do")
    Observable<SerachModel> serachList(@Query(value = "param", encoded = true) String param, @Query("type") String type);


    /**
     * Paged holdings list; queryDepositoryAllList reads the same model type from a separate
     * endpoint without paging.
     */
    @POST("queryPositionProduct.do")
    Observable<DepositoryModel> queryDepositoryList(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("queryAllPositionProduct.do")
    Observable<DepositoryModel> queryDepositoryAllList();


    /**
     * Four positional Strings: two paging values, the product code and a type selector.
     */
    @POST("queryPositionChart.do")
    Observable<RankModel> queryChart(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize, @Query("investorsCode") String investorsCode, @Query("type") String type);


    @POST("delUserDeviceInfo.do")
    Observable<BaseModel> deleteDevice(@Query("infoId") String infoId);


    @POST("editUserDeviceInfo.do")
    Observable<BaseModel> remarkDevice(@Query("infoId") String infoId, @Query("deviceName") String deviceName);


    @POST("updatePositionTop.do")
    Observable<BaseModel> upDeposition(@Query("investorsCode") String investorsCode);


    /**
     * num is the quantity sent alongside the product code, passed as text.
     */
    @POST("investorsCancelPosition.do")
    Observable<BaseModel> cancleDeposition(@Query("investorsCode") String investorsCode, @Query("num") String num);


    @POST("queryUserDeviceInfo.do")
    Observable<MoreDeviceModel> queryDeviceList();


    /**
     * Paged, with the same currentPage/pageSize keys as the other lists here.
     */
    @POST("queryEntrustedProduct.do")
    Observable<RevokeModel> queryRevokeList(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("queryAllStock.do")
    Observable<DelegateModel> queryDelegateList(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    /**
     * beginDate and endDate are passed through as Strings, and this interface fixes no date
     * format. The server must accept whatever format the caller builds.
     */
    @POST("querySuccessTransaction.do")
    Observable<HaveDelegateModel> getHaveList(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize, @Query("beginDate") String beginDate, @Query("endDate") String endDate);


    /**
     * Returns the same DelegateModel as queryDelegateList but hits a different path and adds the
     * date-range filter.
     */
    @POST("getAllStock.do")
    Observable<DelegateModel> getDelegateList(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize, @Query("beginDate") String beginDate, @Query("endDate") String endDate);


    /**
     * Both the revocation type and the order id go in the query string.
     */
    @POST("updateRevocationStatus.do")
    Observable<BaseModel> revokeStoke(@Query("type") String type, @Query("orderId") String orderId);


    @POST("userForgetPassword.do")
    @FormUrlEncoded
    Observable<LoginModel> forgetPwd(@Query("userTel") String userTel, @Field("userPassword") String userPassword, @Query("veryCode") String veryCode, @Query("uuid") String uuid);


    /**
     * mobileCountryCode goes with the phone number, so the server can address numbers outside one
     * country.
     */
    @POST("userVerificationCode.do")
    Observable<MessageModel> getMsg(@Query("type") String type, @Query("userTel") String userTel, @Query("uuid") String uuid, @Query("mobileCountryCode") String mobileCountryCode);


    @POST("checkVerificationCode.do")
    Observable<BaseModel> checkSmsCode(@Query("veryCode") String veryCode);


    @POST("queryStockMarket.do")
    Observable<AllHouseModel> queryStock();


    @POST("publishInformation.do")
    Observable<DetailModel> queryStorkInformation(@Query("pcode") String pcode);


    @POST("orderRecord.do")
    Observable<OrderRecordModel> newOrderRecord(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize, @Query("type") String type);


    @POST("userWithdrawCancel.do")
    Observable<BaseModel> cancelRequest(@Query("withdrawId") String withdrawId);


    /**
     * The version, OS type, uuid and channel are all sent as query text. The reply maps to
     * AppVersionCheck.
     */
    @POST("userCheckVersion.do")
    Observable<AppVersionCheck> checkVerison(@Query("clientVersion") String clientVersion, @Query("osType") String osType, @Query("uuid") String uuid, @Query("channel") String channel);


    /**
     * The Java parameter user_id is sent under the key investors_user_id. Renaming the parameter
     * does not change the key; the annotation value does.
     */
    @POST("getMiaochatLog.do")
    Observable<ChatListModel> getChatRecordList(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize, @Query("investors_user_id") String user_id);


    /**
     * Paging here uses the key pageNo, not currentPage. The same applies to myRedSendRequest,
     * grapRedListRequest and queryInformation.
     */
    @POST("queryRedEnvelopSantchHis.do")
    Observable<RedDetailModel> myRedGrayRequest(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    @POST("queryRedEnvelopShowHis.do")
    Observable<RedDetailModel> myRedSendRequest(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    /**
     * Form-encoded, so messageId is sent in the body.
     */
    @POST("miaochatRead.do")
    @FormUrlEncoded
    Observable<ReadMiaoShuoModel> readChat(@Field("messageId") String messageId);


    @POST("userLogout.do")
    Observable<BaseModel> userLogout();


    @POST("deleteUserFromChatRoom.do")
    Observable<BaseModel> exitChatRoom(@Query("roomId") String roomId);


    /**
     * Sends a proposed price and a product code, and maps the reply to CheckNumModel.
     */
    @POST("newQueryCanBuyTime.do")
    Observable<CheckNumModel> checkPrice(@Query("price") String price, @Query("investorsCode") String investorsCode);


    /**
     * newSort is the target position, sent as text.
     */
    @POST("favorInvestorsMove.do")
    Observable<BaseModel> dragOptional(@Query("investorsCode") String investorsCode, @Query("newSort") String newSort);


    @POST("queryAllFavorInvestors.do")
    Observable<AllProductModel> queryAllOptional();


    /**
     * The code is sent under the key investors, while upOptional and optionalCommit use
     * investorsCode.
     */
    @POST("favorInvestorsCancel.do")
    Observable<BaseModel> deleteOptional(@Query("investors") String investors);


    @POST("favorInvestorsTop.do")
    Observable<BaseModel> upOptional(@Query("investorsCode") String investorsCode);


    /**
     * Order details stay in the query string, while the pay password goes in the form body as
     * userPayWord. The same split is used by sellRequest, setRedRequest and fastPaymentBooking.
     */
    @POST("orderReservations.do")
    @FormUrlEncoded
    Observable<SetSinaModel> buyRequest(@Query("investorsCode") String investorsCode, @Query("buyerOrderPrice") String buyerOrderPrice, @Query("buyerOrderNum") String buyerOrderNum, @Field("userPayWord") String userPayWord);


    @POST("queryPlatformInfomation.do")
    Observable<InformationModel> queryInformation(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    @POST("queryChatRoomId.do")
    Observable<SinaModel> getChatRoomId(@Query("investorsCode") String investorsCode);


    /**
     * Sends the push registration id as a query parameter.
     */
    @POST("addNoLoginJPush.do")
    Observable<BaseModel> bindJPush(@Query("registrationID") String registrationID);


    @POST("queryUserBranchs.do")
    Observable<BranchsModel> queryUserBranchs();


    @POST("queryUserBranchOne.do")
    Observable<BranchsModel> queryUserBranchOne(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("queryCountryCode.do")
    Observable<ConturyModel> getConturyList();


    @POST("queryUserBranchTwo.do")
    Observable<BranchsModel> queryUserBranchTwo(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("queryUserGuest.do")
    Observable<UserGuestModel> queryUserGuest();


    @POST("addUserGuest.do")
    Observable<BaseModel> addUserGuest(@Query("guestName") String guestName, @Query("guestCard") String guestCard);


    @POST("modifyUserGuest.do")
    Observable<BaseModel> modifyUserGuest(@Query("guestId") String guestId, @Query("guestName") String guestName, @Query("guestCard") String guestCard);


    @POST("queryInvestorsChart.do")
    Observable<HotModel> queryHotRank(@Query("type") String type);


    /**
     * Nine positional String query parameters, so callers must keep this exact order. Even
     * bookingTimesSecondsLong is text, and any number must be formatted before the call.
     */
    @POST("wxBookingInvestors.do")
    Observable<BookingModel> bookingOrder(@Query("investorsCode") String investorsCode, @Query("positionPrice") String positionPrice, @Query("bookingTimesSecondsLong") String bookingTimesSecondsLong, @Query("wxNum") String wxNum, @Query("wxImg") String wxImg, @Query("userTel") String userTel, @Query("bookingCalendarDate") String bookingCalendarDate, @Query("orderType") String orderType, @Query("extraPrice") String extraPrice);


    @POST("queryBlockGroups.do")
    Observable<GroupListHeadModel> queryBlockGroup();


    @POST("queryProductSeconds.do")
    Observable<SetSinaModel> queryHaveNum(@Query("investorsCode") String investorsCode);


    /**
     * The path has a trailing space that is kept as written; OkHttp drops it from the requested
     * URL.
     */
    @POST("queryOrderCanSell.do ")
    Observable<SetSinaModel> queryOrderCanSell(@Query("investorsCode") String investorsCode);


    @POST("homeData.do")
    Observable<HouseDataModel> homeData(@Query("zoneId") String zoneId);


    @POST("queryZone.do")
    Observable<CityModel> queryZone();


    @POST("queryMyEvaReply.do")
    Observable<ReplayModel> getHuDongReplay(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("queryMyEvaLiked.do")
    Observable<UpFavortModel> getHuDongUpFavort(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("getRedEnvelopAnalyze.do")
    Observable<RedRecordModel> redRecordRequest(@Query("type") String type);


    /**
     * Shares miaochatSend.do with sendMessage, but sends its values as form fields in the body and
     * adds type and length. The int length is converted to its decimal text, so 12 is sent as
     * length=12.
     */
    @POST("miaochatSend.do")
    @FormUrlEncoded
    Observable<SendChatModel> sendChat(@Field("accepter") String accepter, @Field("messageId") String messageId, @Field("content") String content, @Field("type") String type, @Field("length") int length);


    @POST("queryExistingInvestors.do")
    Observable<HaveCodeModel> queryHaveCode(@Query("investorsSaidStatus") String investorsSaidStatus);


    @POST("modifyMiaochatAlert.do")
    Observable<BaseModel> updateMiaoChatSet(@Query("type") String type);


    /**
     * Same path as sendChat, but messageId, accepter and content go in the query string, and no
     * type or length is sent.
     */
    @POST("miaochatSend.do")
    Observable<BaseModel> sendMessage(@Query("messageId") String messageId, @Query("accepter") String accepter, @Query("content") String content);

    @POST("getRedEnvelopWiners.do")
    Observable<RedDetailModel> grapRedListRequest(@Query("envelopId") String envelopId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    /**
     * Both the envelope id and the group id are sent, and the reply maps to GrapRedModel.
     */
    @POST("snatchRedEnvelop.do")
    Observable<GrapRedModel> grapRedRequest(@Query("envelopId") String envelopId, @Query("groupId") String groupId);


    @POST("getRedEnvelop.do")
    Observable<OpenRedModel> openRedRequest(@Query("envelopId") String envelopId);


    @POST("queryTotalWorth.do")
    Observable<MineFgModel> requestPerson();


    @POST("favorInvestorsAdd.do")
    Observable<BaseModel> optionalCommit(@Query("investorsCode") String investorsCode);


    @POST("newQueryHouseDetail.do")
    Observable<HouseInformationModel> newQueryHouseDetail(@Query("pcode") String pcode);


    @POST("queryBannerList.do")
    Observable<PeopleHouseModel> queryBannerList();


    @POST("queryBrokerInfo.do")
    Observable<BindPersonModel> queryBindPerson(@Query("brokerNo") String brokerNo);


    @POST("queryBookingCalendar.do")
    Observable<CalendarModel> queryCalendar(@Query("investorsCode") String investorsCode);


    /**
     * num is passed through as text alongside the group id.
     */
    @POST("queryGroupMember.do")
    Observable<GroupMemberModel> queryGroupMember(@Query("groupId") String groupId, @Query("num") String num);


    /**
     * The type, the id and the two paging values are all positional Strings.
     */
    @POST("queryInvestorsMsg.do")
    Observable<NewsModel> queryNews(@Query("type") String type, @Query("investorsId") String investorsId, @Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("queryInvestorsEva.do")
    Observable<CommentModel> commentList(@Query("investorsCode") String investorsCode, @Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("getInvestorsEvaById.do")
    Observable<CommentModel> commentListById(@Query("evaId") String evaId);


    /**
     * type is sent together with both the product code and the comment id.
     */
    @POST("likeInvestorsEvaluate.do")
    Observable<BaseModel> likeComment(@Query("investorsCode") String investorsCode, @Query("evaId") String evaId, @Query("type") String type);


    @POST("deleteInvestorsEvaluate.do")
    Observable<BaseModel> deleteEvaluate(@Query("evaId") String evaId);


    /**
     * Seven form fields: four describe the reply target and three carry the comment itself. images
     * is a single String field, so several images must be packed into one value by the caller.
     */
    @POST("InvestorsEvaluate.do")
    @FormUrlEncoded
    Observable<SinaModel> writeComment(@Field("parentId") String parentId, @Field("replyToName") String replyToName, @Field("replyTo") String replyTo, @Field("investorsCode") String investorsCode, @Field("content") String content, @Field("images") String images, @Field("replyToId") String replyToId);


    /**
     * Form body carries the booking id, product code, text and a single images string.
     */
    @POST("investorsEvaluate.do")
    @FormUrlEncoded
    Observable<BaseModel> commitBooking(@Field("bookingId") String bookingId, @Field("investorsCode") String investorsCode, @Field("content") String content, @Field("images") String images);


    /**
     * Mirrors buyRequest: price and quantity go in the query string, and the pay password goes in
     * the body.
     */
    @POST("sellOrder.do")
    @FormUrlEncoded
    Observable<SetSinaModel> sellRequest(@Query("investorsCode") String investorsCode, @Query("sellOrderPrice") String sellOrderPrice, @Query("sellOrderNum") String sellOrderNum, @Field("userPayWord") String userPayWord);

    /**
     * Four methods post to this same path. The query value type and the set of body fields tell
     * the server apart: set, verify, update and recover.
     */
    @POST("security/userPayPassword.do")
    @FormUrlEncoded
    Observable<BaseModel> setPayPwd(@Field("userPayPassword") String userPayPassword, @Query("type") String type);


    /**
     * Sends only the old password in the body.
     */
    @POST("security/userPayPassword.do")
    @FormUrlEncoded
    Observable<BaseModel> verifyPayPwd(@Field("oldPayPassword") String oldPayPassword, @Query("type") String type);


    /**
     * Sends the old and new passwords, both in the body.
     */
    @POST("security/userPayPassword.do")
    @FormUrlEncoded
    Observable<BaseModel> updatePayPwd(@Field("oldPayPassword") String oldPayPassword, @Field("newPayPassword") String newPayPassword, @Query("type") String type);


    /**
     * The password goes in the body; the SMS code and type go in the query string.
     */
    @POST("security/userPayPassword.do")
    @FormUrlEncoded
    Observable<BaseModel> foundPayPwd(@Field("userPayPassword") String userPayPassword, @Query("veryCode") String veryCode, @Query("type") String type);


    /**
     * The amount is query text, and the reply maps to AliPayModel. wechatRecharge uses another
     * path and maps to WeChatModel.
     */
    @POST("security/OrderReservationsCharge.do")
    Observable<AliPayModel> aliRecharge(@Query("rechargeMoney") String rechargeMoney);


    @POST("security/orderCharge.do")
    Observable<WeChatModel> wechatRecharge(@Query("rechargeMoney") String rechargeMoney);


    @POST("queryInvestorsInfo.do")
    Observable<ChechInHouseModel> checkInHouse(@Query("investorsCode") String investorsCode);


    /**
     * muteDuration is a long, which Retrofit sends as its decimal text. gagTime is a separate
     * String, so the caller supplies both.
     */
    @POST("groupMute.do")
    Observable<BaseModel> muteGroup(@Query("groupId") String groupId, @Query("type") String type, @Query("userEasemobId") String userEasemobId, @Query("muteDuration") long muteDuration, @Query("nickName") String nickName,@Query("gagTime")String gagTime);


    @POST("updateGroupInfo.do")
    Observable<BaseModel> updateGroupInfo(@Query("groupId") String groupId, @Query("type") String type, @Query("content") String content);


    /**
     * The Java parameter platform is sent under the key deviceRemark, not platform as in
     * userLoginNew.
     */
    @POST("security/multiDevLogin.do")
    @FormUrlEncoded
    Observable<LoginModel> multiDevLogin(@Query("userTel") String userTel, @Field("userPassword") String userPassword, @Query("uuid") String uuid, @Query("veryCode") String veryCode, @Query("isAuto") String isAuto, @Query("deviceRemark") String platform, @Query("verCode") String verCode);


    /**
     * No password is sent and there is no form body; every value, including the SMS code, goes in
     * the query string.
     */
    @POST("security/fastLogin.do")
    Observable<LoginModel> fastLoginNew(@Query("userTel") String userTel, @Query("uuid") String uuid, @Query("veryCode") String veryCode, @Query("platform") String platform, @Query("verCode") String verCode, @Query("appNum") String appNum);


    /**
     * Same parameters as multiDevLogin, but a different path, and the last-but-one value goes
     * under the key platform.
     */
    @POST("security/userLoginNew.do")
    @FormUrlEncoded
    Observable<LoginModel> userLoginNew(@Query("userTel") String userTel, @Field("userPassword") String userPassword, @Query("uuid") String uuid, @Query("veryCode") String veryCode, @Query("isAuto") String isAuto, @Query("platform") String platform, @Query("verCode") String verCode);


    /**
     * Only the password is in the form body. user_channel keeps its underscore key.
     */
    @POST("security/userRegister.do")
    @FormUrlEncoded
    Observable<LoginModel> userRegister(@Query("userTel") String userTel, @Field("userPassword") String userPassword, @Query("veryCode") String veryCode, @Query("mobileCountryCode") String mobileCountryCode, @Query("user_channel") String user_channel, @Query("uuid") String uuid, @Query("platform") String platform, @Query("verCode") String verCode);


    /**
     * The amount, the chosen card id and the SMS code are all query parameters.
     */
    @POST("security/newUserWithdraw.do")
    Observable<BaseModel> withDrawRequest(@Query("withdrawMoney") String withdrawMoney, @Query("withDrawBankId") String withDrawBankId, @Query("veryCode") String veryCode);


    @POST("addChatroom.do")
    Observable<RegistDexHxModel> registDexHx(@Query("uuid") String uuid);


    /**
     * The password-like value goes in the body under codePassword; type picks among login variants
     * on the server side.
     */
    @POST("applicationLogin.do")
    @FormUrlEncoded
    Observable<LoginModel> applicationLogin(@Query("userTel") String userTel, @Query("uuid") String uuid, @Field("codePassword") String codePassword, @Query("platform") String platform, @Query("verCode") String verCode, @Query("type") String type);


    @POST("transGroupActive.do")
    Observable<BaseModel> activeGroup(@Query("groupId") String groupId, @Query("type") String type);


    @POST("queryOrderList.do")
    Observable<BookingListModel> queryOrderList(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);


    @POST("queryBookingDetails.do")
    Observable<BookDetailModel> queryBookingDetails(@Query("bookingId") String bookingId);


    /**
     * type goes with the booking id.
     */
    @POST("cancelBooking.do")
    Observable<BaseModel> cancleBook(@Query("bookingId") String bookingId, @Query("type") String type);


    @POST("completeBooking.do")
    Observable<BaseModel> completeBooking(@Query("bookingId") String bookingId);


    /**
     * childrens is the number of shares, sent as text. The pay password is the only body field.
     */
    @POST("showRedEnvelop.do")
    @FormUrlEncoded
    Observable<SetRedModel> setRedRequest(@Query("title") String title, @Query("type") String type, @Query("amount") String amount, @Query("childrens") String childrens, @Query("investorsCode") String investorsCode, @Field("userPayWord") String userPayWord);


    @POST("queryProductByCode.do")
    Observable<RefreshPriceModel> refreshPrice(@Query("investorsCode") String investorsCode);


    /**
     * Only the booking id is in the query string; the pay password is in the body.
     */
    @POST("fastPaymentBooking.do")
    @FormUrlEncoded
    Observable<BaseModel> fastPaymentBooking(@Query("bookingId") String bookingId, @Field("userPayWord") String userPayWord);


    /**
     * Takes the same pcode key as queryStorkInformation and newQueryHouseDetail.
     */
    @POST("fastBookPublish.do")
    Observable<FastBookingDataModel> queryFastBookPublish(@Query("pcode") String pcode);
}
