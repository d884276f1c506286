// Stand-in for a shrunk library name: k.h is kotlin.NoWhenBranchMatchedException.
package k;

public class h extends kotlin.NoWhenBranchMatchedException {
}
