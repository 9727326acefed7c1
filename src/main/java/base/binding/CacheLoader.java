package base.binding;

public class CacheLoader {
}
