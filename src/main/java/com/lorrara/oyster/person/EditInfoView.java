/*
 * Screen contract for the edit-info presenter: nickname, gender, birthday, a position event, a
 * second message channel, and a successful save.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.base.BaseEvent;
import com.lorrara.oyster.base.ErrorView;

public interface EditInfoView extends ErrorView {
    void showNickname(String nickname);

    void showGender(String gender);

    void showBirthday(String birthday);

    void showPosition(BaseEvent event);

    void showMessage2(String message);

    void onSaveSuccess();
}
