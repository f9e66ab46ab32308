// Stand-in for SocializeEntity of the Umeng social SDK: the share entity passed to SnsPostListener.onComplete.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
