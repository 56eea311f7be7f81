package apistub

/**
 * Test-only: puts a registered user of a running stand-in on a paid plan. The stand-in itself offers
 * no way to do so (billing never pays), so this swaps the user's in-memory record by reflection.
 */
fun ApiStandIn.setPlan(email: String, plan: String) = synchronized(this) {
    @Suppress("UNCHECKED_CAST")
    val users = ApiStandIn::class.java.getDeclaredField("users").apply { isAccessible = true }.get(this) as MutableMap<Int, Any>
    val type = Class.forName("apistub.ApiStandIn\$User")
    val parts = type.recordComponents
    val getters = parts.map { it.accessor.apply { isAccessible = true } }
    val (id, user) = users.entries.first { (_, u) -> getters[1].invoke(u) == email }
    val values = getters.map { it.invoke(user) }.toMutableList()
    values[parts.indexOfFirst { it.name == "plan" }] = plan
    users[id] = type.getDeclaredConstructor(*parts.map { it.type }.toTypedArray())
        .apply { isAccessible = true }.newInstance(*values.toTypedArray())
}
