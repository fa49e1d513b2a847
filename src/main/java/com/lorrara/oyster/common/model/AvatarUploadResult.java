package com.lorrara.oyster.common.model;

/**
 * The result of an avatar upload: the address of the stored image.
 */
public final class AvatarUploadResult {
    private final String avatarImageUrl;

    public AvatarUploadResult(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public final String getAvatarImageUrl() {
        return this.avatarImageUrl;
    }
}
