// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): a friend-relation result.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
