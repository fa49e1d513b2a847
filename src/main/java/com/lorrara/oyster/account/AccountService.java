/*
 * Declares account operations returning Singles: account binding and unbinding, access token, Q&A
 * and tax data, profile fetch, registration, Q&A submission and image upload.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;
import com.lorrara.oyster.common.entity.Member;
import com.lorrara.oyster.main.profile.UserProfile;

import java.io.File;
import java.util.List;

import rx.Single;

@Metadata
public interface AccountService {
    Single<AccountInfo> bindAccount(AccountInfo accountInfo);

    Single<String> getAccessToken();

    Single<List<QaItem>> getGroups();

    Single<List<QaCategory>> getQaGroups();

    Single<List<TaxInfo>> getTaxInfos();

    Single<Void> unbindAlipayAccount();

    Single<UserProfile> fetchUserInfo();

    Single<Void> register(String str, String str2, String str3, String str4, String str5);

    Single<QaGroup> submitQa(QaGroup qaGroup);

    Single<Member> uploadImage(File file);

    @Metadata
    public final class Defaults {
        public static Single register(AccountService accountService, String str, String str2, String str3, int i) {
            // Bits 1, 2 and 16 of i replace the three given arguments with null, and the last two
            // register arguments are always null; for example, i = 3 keeps only str3.
            return accountService.register((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 16) != 0 ? null : str3, null, null);
        }
    }
}
