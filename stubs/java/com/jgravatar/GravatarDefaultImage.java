// Stand-in for the Android jgravatar library's default-image enum, which no package registry
// serves. Only the constant the app uses; Gravatar maps it by name to the timgroup enum.
package com.jgravatar;

public enum GravatarDefaultImage {
	IDENTICON
}
