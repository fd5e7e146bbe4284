package beltario.com.ssk.Adapter.Branch;

/**
 * Only the element type of the unused `list` fields in some list screens; it holds nothing.
 */
public class BranchRefInfo {
}
