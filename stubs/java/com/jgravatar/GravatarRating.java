// Stand-in for the Android jgravatar library's rating enum, which no package registry serves.
// Only the constant the app uses; Gravatar maps it by name to com.timgroup.jgravatar.GravatarRating.
package com.jgravatar;

public enum GravatarRating {
	GENERAL_AUDIENCES
}
