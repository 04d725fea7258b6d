/*
 * Two overloads look up a class, by id or by javaClass, through findKotlinClassOrContent and
 * convert the hit into a binary class, returning null when the lookup returns null.
 */
package mr0

import kr0.g_2
import sr0.e_2
import app.classids.utils.b_2

fun t_2.findKotlinClass(classId: b_2, jvmMetadataVersion: e_2): v_2? {
  val binaryClassOrContent = this.findKotlinClassOrContent(classId, jvmMetadataVersion)
  return binaryClassOrContent?.toKotlinJvmBinaryClass()
}

fun t_2.findKotlinClass(javaClass: g_2, jvmMetadataVersion: e_2): v_2? {
  val binaryClassOrContent = this.findKotlinClassOrContent(javaClass, jvmMetadataVersion)
  return binaryClassOrContent?.toKotlinJvmBinaryClass()
}
