/*
 * Implements AccountService over the injected AccountApi: each method builds a request for a fixed
 * endpoint path with AccountApi.Defaults.createApi, runs it with executeOnMain and maps the
 * response model to an app model through a small mapper class. authRepo must be filled by
 * AccountRepositoryImpl_MembersInjector before any call. The profile cache is state shared between
 * methods: fetchUserInfo reads lastProfileTime and the static UserProfile.profile,
 * ProfileCacheAction writes both after a successful fetch, and bindAccount and unbindAlipayAccount
 * zero lastProfileTime so the next fetch skips the cache.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.AuthInfo;
import com.lorrara.oyster.account.model.CategoryResponse;
import com.lorrara.oyster.account.model.HelpTopic;
import com.lorrara.oyster.account.model.HelpTopicList;
import com.lorrara.oyster.account.model.InvoiceInfoResponse;
import com.lorrara.oyster.common.entity.Member;
import com.lorrara.oyster.main.profile.UserProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AccountRepositoryImpl implements AccountService {
    public static final Companion Companion = new Companion();

    /**
     * Set by AccountRepositoryImpl_MembersInjector after the no-argument constructor runs, so it
     * is null on an instance built by hand.
     */
    public AccountApi authRepo;

    /**
     * Millisecond timestamp of the last successful profile fetch; it starts at 0, which
     * fetchUserInfo treats as expired.
     */
    private long lastProfileTime;

    public AccountRepositoryImpl() {
    }

    /**
     * Copies a HelpTopic into a new QaItem: title becomes question, answer stays answer, and the
     * illustration image and note become picture and pictureAnnotation.
     */
    public static final QaItem toQaItem(HelpTopic helpTopic) {
        QaItem qaItem = new QaItem();
        qaItem.setAnswer$app_productRelease(helpTopic.getAnswer());
        qaItem.setQuestion$app_productRelease(helpTopic.getTitle());
        qaItem.setPicture$app_productRelease(helpTopic.getIllustrationImg());
        qaItem.setPictureAnnotation$app_productRelease(helpTopic.getIllustrationNote());
        return qaItem;
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<String> getAccessToken() {
        AccountApi api = this.authRepo;
        // AuthStrMapper reduces the AuthInfo response to just its auth string.
        rx.Single<String> single = AccountApi.Defaults.createApi(api, "v2/account/alipay/authstr", AuthInfo.class, null, false, 12).executeOnMain().map(AuthStrMapper.INSTANCE);
        return single;
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<QaGroup> submitQa(QaGroup qaGroup) {
        AccountApi api = this.authRepo;
        // Same path as getQaGroups, but with the group's path as a parameter and parsed as a
        // HelpTopicList; HelpTopicMapper then fills qaGroup itself and emits that same object.
        AuthRequest obtain = AccountApi.Defaults.createApi(api, "v2/corp/manual/faq", HelpTopicList.class, null, false, 12);
        obtain.addParam("path", qaGroup.getPath());
        rx.Single<QaGroup> single = obtain.executeOnMain().map(new HelpTopicMapper(qaGroup));
        return single;
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<AccountInfo> bindAccount(AccountInfo accountInfo) {
        AccountApi api = this.authRepo;
        AuthRequest request = AccountApi.Defaults.createApi(api, "v2/account/alipay/upsert", Void.class, HttpMethod.Post, false, 8);
        // The three Alipay fields of accountInfo are sent; the Void response is discarded and
        // ConstantMapper emits the caller's accountInfo unchanged.
        request.addParam("alipayUserId", accountInfo.userId).addParam("alipayOpenId", accountInfo.openId).addParam("alipayAuthCode", accountInfo.authCode);
        request.setContentType("application/json");
        // The bind changes the profile, so the next fetchUserInfo goes to the network.
        this.lastProfileTime = 0;
        rx.Single<AccountInfo> single = request.executeOnMain().map(new ConstantMapper(accountInfo));
        return single;
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<Member> uploadImage(File file) {
        AccountApi api = this.authRepo;
        AuthRequest request = AccountApi.Defaults.createApi(api, "v1/staff/avatar", Member.class, HttpMethod.Post, false, 8);
        request.setContentType("multipart/form-data");
        // The file goes in a multipart part named upload; the response is parsed straight into a
        // Member with no mapping.
        request.withFile("upload", file);
        return request.executeOnMain();
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<Void> register(String name, String gender, String departmentName, String invoiceTitle, String taxNo) {
        AccountApi api = this.authRepo;
        AuthRequest request = AccountApi.Defaults.createApi(api, "v2/account/profile/update", Void.class, HttpMethod.Post, false, 8);
        // Only non-null arguments become parameters, and an empty string still counts as a change;
        // for example register(null, g, null, null, null) sends only gender.
        boolean hasChanges = false;
        if (name != null) {
            request.addParam("name", name);
            hasChanges = true;
        }
        if (gender != null) {
            request.addParam("gender", gender);
            hasChanges = true;
        }
        if (departmentName != null) {
            request.addParam("departmentName", departmentName);
            hasChanges = true;
        }
        if (invoiceTitle != null) {
            request.addParam("invoiceTitle", invoiceTitle);
            hasChanges = true;
        }
        if (taxNo != null) {
            request.addParam("taxNo", taxNo);
            hasChanges = true;
        }
        if (!hasChanges) {
            // With all five arguments null the request is never executed and the caller gets an
            // error Single instead.
            rx.Single<Void> single = rx.Single.error((Throwable) new Exception("nothing to update"));
            return single;
        }
        request.setContentType("application/json");
        return request.executeOnMain();
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<Void> unbindAlipayAccount() {
        AccountApi api = this.authRepo;
        // The unbind changes the profile, so the next fetchUserInfo goes to the network.
        this.lastProfileTime = 0;
        return AccountApi.Defaults.createApi(api, "v2/account/alipay/unbind", Void.class, null, false, 12).executeOnMain();
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<UserProfile> fetchUserInfo() {
        UserProfile userProfile = UserProfile.profile;
        // The cached profile is reused for up to ten minutes
        if (userProfile == null || System.currentTimeMillis() - this.lastProfileTime >= 600000) {
            AccountApi api = this.authRepo;
            // ProfileCacheAction stores the profile and time only on success; an error leaves the
            // old profile and timestamp as they were.
            rx.Single<UserProfile> single = AccountApi.Defaults.createApi(api, "v2/account/profile/show", UserProfile.class, null, false, 12).executeOnMain().doOnSuccess(new ProfileCacheAction(this));
            return single;
        }
        rx.Single<UserProfile> single = rx.Single.just(userProfile);
        return single;
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<List<QaCategory>> getQaGroups() {
        AccountApi api = this.authRepo;
        rx.Single single = AccountApi.Defaults.createApi(api, "v2/corp/manual/faq", CategoryResponse.class, null, false, 12).executeOnMain().map(QaCategoryMapper.INSTANCE);
        return single;
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<List<QaItem>> getGroups() {
        AccountApi api = this.authRepo;
        rx.Single single = AccountApi.Defaults.createApi(api, "v2/corp/manual/koubei", HelpTopicList.class, null, false, 12).executeOnMain().map(KoubeiMapper.INSTANCE);
        return single;
    }

    @Override // com.lorrara.oyster.account.AccountService
    public final rx.Single<List<TaxInfo>> getTaxInfos() {
        AccountApi api = this.authRepo;
        // InvoiceInfoMapper moves the default invoice info to the front before turning each entry
        // into a TaxInfo.
        rx.Single single = AccountApi.Defaults.createApi(api, "v2.2/account/invoiceinfo/list", InvoiceInfoResponse.class, null, false, 12).executeOnMain().map(InvoiceInfoMapper.INSTANCE);
        return single;
    }

    /**
     * Writes both halves of the profile cache; the timestamp belongs to one repository instance
     * while UserProfile.profile is static and seen by every instance.
     */
    public static final class ProfileCacheAction<T> implements rx.functions.Action1<UserProfile> {
        private final AccountRepositoryImpl repository;

        ProfileCacheAction(AccountRepositoryImpl repository) {
            this.repository = repository;
        }

        @Override // rx.functions.Action1
        public final void call(UserProfile userProfile) {
            this.repository.lastProfileTime = System.currentTimeMillis();
            UserProfile.profile = userProfile;
        }
    }

    /**
     * Fills the QaGroup captured at submitQa time with the response topics in their order and
     * emits that same group, so the caller's object is changed too.
     */
    static final class HelpTopicMapper<T, R> implements rx.functions.Func1<T, R> {
        private final QaGroup qaGroup;

        HelpTopicMapper(QaGroup qaGroup) {
            this.qaGroup = qaGroup;
        }

        @Override // rx.functions.Func1
        public final Object call(Object o) {
            HelpTopicList helpTopicList = (HelpTopicList) o;
            QaGroup qaGroup = this.qaGroup;
            List<HelpTopic> topics = helpTopicList.getTopics();
            Iterable<HelpTopic> iterable = topics;
            Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                HelpTopic helpTopic = (HelpTopic) it.next();
                arrayList.add(toQaItem(helpTopic));
            }
            qaGroup.setList((List) arrayList);
            return this.qaGroup;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
