/*
 * Event carrying a new avatar image URL; PersonInfoActivity handles it by passing that URL to
 * showAvatar.
 */
package com.lorrara.oyster.person;

import com.lorrara.oyster.base.BaseEvent;

public final class AvatarUpdateEvent extends BaseEvent {
    private String avatarImageUrl;

    public AvatarUpdateEvent(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public final String getAvatarImageUrl() {
        return avatarImageUrl;
    }
}
